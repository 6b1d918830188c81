/*
 * Holds four non-null strings for an image resource: its URL, a path, a hash and a MIME type,
 * assigned once in the constructor without validation.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;

public final class ImageResources {
    @NonNull public final String url;
    @NonNull public final String path;
    @NonNull public final String hash;
    @NonNull public final String mimeType;

    public ImageResources(
            @NonNull String url,
            @NonNull String path,
            @NonNull String hash,
            @NonNull String mimeType
    ) {
        this.url = url;
        this.path = path;
        this.hash = hash;
        this.mimeType = mimeType;
    }
}
