package com.google.android.gms.internal.mlkit_vision_barcode;

/** How a protobuf int field is written: varint, zigzag varint, or fixed width. */
public enum zzdi {
    DEFAULT,
    SIGNED,
    FIXED
}
