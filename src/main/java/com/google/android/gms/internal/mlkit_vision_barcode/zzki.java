package com.google.android.gms.internal.mlkit_vision_barcode;

/** Whether detection ran in the app (thick client) or in the shared module (thin client). */
public enum zzki {
    TYPE_THIN,
    TYPE_THICK
}
