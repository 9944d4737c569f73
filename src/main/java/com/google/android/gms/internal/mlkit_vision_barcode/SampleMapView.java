package com.google.android.gms.internal.mlkit_vision_barcode;

import app.barcode2.MapBase;
import app.barcode2.MetricAggregator;

/** The logger multimap's map view (key to its samples); MapBase builds its entry set SampleEntrySet. */
public final class SampleMapView extends MapBase {
    public final MetricAggregator aggregator;

    public SampleMapView(MetricAggregator aggregator) {
        this.aggregator = aggregator;
    }

    @Override
    public int size() {
        return aggregator.samples.size();
    }

    @Override
    public boolean isEmpty() {
        return aggregator.samples.isEmpty();
    }

    @Override
    public void clear() {
        aggregator.samples.clear();
    }
}
