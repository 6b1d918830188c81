/*
 * Holds four integer edges with value equality: two Rects are equal when left, top, right and
 * bottom all match.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class Rect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Rect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof Rect)) {
            return false;
        }

        // In this block, other is known to be Rect type.
        Rect otherRect = (Rect) other;

        return this.left == otherRect.left &&
                this.top == otherRect.top &&
                this.right == otherRect.right &&
                this.bottom == otherRect.bottom;
    }

    /**
     * Computes ((left*23 + top)*17 + right)*13 + bottom with wrapping int arithmetic; for example
     * (1,2,3,4) gives ((23+2)*17+3)*13+4 = 428*13+4 = 5568.
     */
    @Override public int hashCode() {
        int result = left * 23;
        result += top;
        result *= 17;
        result += right;
        result *= 13;
        result += bottom;
        return result;
    }
}
