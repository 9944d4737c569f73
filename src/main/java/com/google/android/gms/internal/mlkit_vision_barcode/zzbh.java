/*
 * Hands out a new MetricAggregator on every call to i.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import app.barcode2.MetricAggregator;

/** Multimap factory. */
public final class zzbh {
    /**
     * Private, so the class is never instantiated.
     */
    private zzbh() {}

    public static MetricAggregator i() {
        return new MetricAggregator();
    }
}
