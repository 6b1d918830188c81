package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

// This class is immutable.
public final class TextStyle {
    /**
     * Used only when the gravity argument is null.
     */
    private static final TextGravity defaultGravity = TextGravity.CENTER;

    @NonNull public final String text;
    @NonNull public final String fontFamily;
    @NonNull public final String color;
    @NonNull public final TextGravity gravity;
    public final boolean wrapText;

    // Has a value or not without any default value.
    @Nullable public final Integer fontSize;
    @Nullable public final Integer maxLines;

    public TextStyle(
            @NonNull  String text,
            @NonNull  String fontFamily,
            @NonNull  String color,
            // Has a default value of "center"
            @Nullable TextGravity gravity,
            // Has a default value of true
            @Nullable Boolean wrapText,

            // Has a value or not without any default value.
            @Nullable Integer fontSize,
            @Nullable Integer maxLines
    ) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.color = color;

        if (gravity != null) {
            this.gravity = gravity;
        } else {
            this.gravity = defaultGravity;
        }

        // wrapText comes in boxed so that null can mean unset. Unboxing happens only on the
        // non-null branch, so it never throws.
        if (wrapText != null) {
            this.wrapText = wrapText;
        } else {
            this.wrapText = true;
        }

        // No defaults apply here. A null fontSize or maxLines is kept as is, so readers must check
        // before unboxing.
        this.fontSize = fontSize;
        this.maxLines = maxLines;
    }
}
