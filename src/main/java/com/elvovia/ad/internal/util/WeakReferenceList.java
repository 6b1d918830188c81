/*
 * Wraps a public ArrayList of WeakReference entries that callers read and change directly;
 * referents may be cleared by the garbage collector.
 */
package com.elvovia.ad.internal.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakReferenceList<T> {

    public ArrayList<WeakReference<T>> references;

    public WeakReferenceList() {
        this.references = new ArrayList<>();
    }
}
