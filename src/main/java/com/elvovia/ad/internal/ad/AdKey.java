/*
 * Immutable key of three ints that compares field by field, so equal values find the same entry in
 * a hash map or set.
 */
package com.elvovia.ad.internal.ad;

/** 広告を識別する三つの整数のキー */
public final class AdKey {
    public final int a;
    public final int b;
    public final int c;

    public AdKey(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof AdKey)) {
            return false;
        }
        AdKey otherKey = (AdKey) other;
        return this.a == otherKey.a && this.b == otherKey.b && this.c == otherKey.c;
    }

    @Override public int hashCode() {
        // Folds a, b and c with multiplier 31. For example, (1, 2, 3) gives (31 + 2) * 31 + 3 =
        // 1026. Overflow wraps silently, which hashing tolerates.
        return (a * 31 + b) * 31 + c;
    }
}
