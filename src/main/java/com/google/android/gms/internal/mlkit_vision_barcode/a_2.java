package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.Iterator;

import app.barcode2.AbstractEntrySet;

/** The entry set of the multimap's map view c_2. */
public final class a_2 extends AbstractEntrySet {
    public final c_2 w;

    public a_2(c_2 w) {
        this.w = w;
    }

    @Override
    public boolean contains(Object obj) {
        return w.y.samples.entrySet().contains(obj);
    }

    @Override
    public Iterator iterator() {
        return w.y.samples.entrySet().iterator();
    }
}
