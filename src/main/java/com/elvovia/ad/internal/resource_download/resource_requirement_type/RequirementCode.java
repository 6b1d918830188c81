/*
 * Holds the five resource requirement codes as int constants numbered 1 through 5.
 */
package com.elvovia.ad.internal.resource_download.resource_requirement_type;

// リソース要求種別のコード
public final class RequirementCode {
    public static final int MANDATORY = 1;
    public static final int OPTIONAL = 2;
    public static final int CONDITIONAL = 3;
    public static final int DEFERRED = 4;
    public static final int PREFETCH = 5;
}
