/*
 * Two-value holder with final public fields, created only through the static factory of; either
 * value may be null.
 */
package com.elvovia.ad.internal.util;

public final class Pair<T1, T2> {
    public final T1 first;
    public final T2 second;

    private Pair(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }

    public static <T1, T2> Pair<T1, T2> of(T1 first, T2 second) {
        return new Pair<>(first, second);
    }
}
