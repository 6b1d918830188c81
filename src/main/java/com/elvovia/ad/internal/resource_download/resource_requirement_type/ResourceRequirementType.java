/*
 * Interface shared by the requirement type classes, each of which answers getCode with one fixed
 * RequirementCode constant.
 */
package com.elvovia.ad.internal.resource_download.resource_requirement_type;

public interface ResourceRequirementType {
    // リソース要求種別のコードを返す
    int getCode();
}
