package com.google.android.gms.internal.mlkit_vision_barcode;

/** Usage-log event names. */
public enum zzkk {
    AGGREGATED_ON_DEVICE_BARCODE_DETECTION
}
