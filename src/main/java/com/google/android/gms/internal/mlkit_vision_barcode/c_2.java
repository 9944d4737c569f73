package com.google.android.gms.internal.mlkit_vision_barcode;

import app.barcode2.MapBase;
import app.barcode2.MetricAggregator;

/** The logger multimap's map view (key to its samples); MapBase builds its entry set a_2. */
public final class c_2 extends MapBase {
    public final MetricAggregator y;

    public c_2(MetricAggregator y) {
        this.y = y;
    }

    @Override
    public int size() {
        return y.samples.size();
    }

    @Override
    public boolean isEmpty() {
        return y.samples.isEmpty();
    }

    @Override
    public void clear() {
        y.samples.clear();
    }
}
