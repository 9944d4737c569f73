package com.google.android.gms.internal.measurement;

/** The measurement library's flag set: w is the default instance; its flags are all off here. */
public final class m_2 {
    public static final m_2 w = new m_2();

    public m_2 zza() {
        return this;
    }

    public Boolean c() {
        return Boolean.FALSE;
    }

    public Boolean i() {
        return Boolean.FALSE;
    }
}
