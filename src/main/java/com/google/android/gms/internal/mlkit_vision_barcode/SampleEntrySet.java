/*
 * Shows the samples map of the view's aggregator as an entry set, handing membership checks and
 * iteration to that map's own entry set.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.Iterator;

import app.barcode2.AbstractEntrySet;

/** The entry set of the multimap's map view SampleMapView. */
public final class SampleEntrySet extends AbstractEntrySet {
    public final SampleMapView mapView;

    public SampleEntrySet(SampleMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean contains(Object obj) {
        // Reads through the view on each call, so later changes to samples show here.
        return mapView.aggregator.samples.entrySet().contains(obj);
    }

    @Override
    public Iterator iterator() {
        return mapView.aggregator.samples.entrySet().iterator();
    }
}
