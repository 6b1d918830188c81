/*
 * Stateless ResourceRequirementType whose getCode always returns RequirementCode.DEFERRED.
 */
package com.elvovia.ad.internal.resource_download.resource_requirement_type;

public final class DeferredRequirement implements ResourceRequirementType {
    @Override
    public final int getCode() {
        return RequirementCode.DEFERRED;
    }
}
