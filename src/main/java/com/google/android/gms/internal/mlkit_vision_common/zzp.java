package com.google.android.gms.internal.mlkit_vision_common;

import java.util.AbstractList;

/** An immutable list. */
public abstract class zzp<E> extends AbstractList<E> {
}
