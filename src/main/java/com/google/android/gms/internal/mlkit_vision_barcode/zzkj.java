package com.google.android.gms.internal.mlkit_vision_barcode;

/** The outcome of a detection in the usage log, written as its ordinal. */
public enum zzkj {
    NO_ERROR,
    UNKNOWN_ERROR
}
