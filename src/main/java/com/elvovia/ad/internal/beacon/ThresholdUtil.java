package com.elvovia.ad.internal.beacon;

public final class ThresholdUtil {
    // if threshold is 0, require at least a pixel
    // If threshold is 1, require at least 99%
    // if threshold is 0 < t < 1, check >= min(t, 0.99)
    public static boolean meetsThreshold(double visibleRatio, double threshold) {
        // Example: threshold 0.5 needs a visibleRatio of at least 0.5, while threshold 1.0 already
        // passes at 0.99.
        if (threshold <= 0) {
            return visibleRatio > 0;
        } else {
            // needs to be at least threshold
            return visibleRatio >= Math.min(threshold, 0.99);
        }
    }
}
