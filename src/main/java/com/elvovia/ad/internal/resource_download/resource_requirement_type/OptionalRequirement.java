/*
 * Stateless ResourceRequirementType whose getCode always returns RequirementCode.OPTIONAL.
 */
package com.elvovia.ad.internal.resource_download.resource_requirement_type;

public final class OptionalRequirement implements ResourceRequirementType {
    @Override
    public final int getCode() {
        return RequirementCode.OPTIONAL;
    }
}
