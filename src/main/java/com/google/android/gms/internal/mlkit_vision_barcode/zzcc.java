package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An immutable list. */
public abstract class zzcc<E> extends AbstractList<E> {
    /** An immutable copy of the given elements. */
    public static <E> zzcc<E> copyOf(Collection<E> elements) {
        List<E> copy = new ArrayList<>(elements);
        return new zzcc<E>() {
            @Override
            public E get(int index) {
                return copy.get(index);
            }

            @Override
            public int size() {
                return copy.size();
            }
        };
    }
}
