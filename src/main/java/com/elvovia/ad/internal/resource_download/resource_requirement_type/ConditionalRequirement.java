/*
 * Stateless ResourceRequirementType whose getCode always returns RequirementCode.CONDITIONAL.
 */
package com.elvovia.ad.internal.resource_download.resource_requirement_type;

public final class ConditionalRequirement implements ResourceRequirementType {
    @Override
    public final int getCode() {
        return RequirementCode.CONDITIONAL;
    }
}
