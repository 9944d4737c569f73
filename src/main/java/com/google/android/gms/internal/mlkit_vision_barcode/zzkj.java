package com.google.android.gms.internal.mlkit_vision_barcode;

/** A kind of detector model in the usage log. */
public enum zzkj {
}
