package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.AbstractList;

/** An immutable list. */
public abstract class zzcc<E> extends AbstractList<E> {
}
