package com.google.android.gms.internal.mlkit_vision_common;

import com.google.common.collect.ImmutableList;

/** The vision-common usage logger's shared values. */
public final class a_2 {
    /** The library names whose versions go into the log. */
    public static ImmutableList j;

    private a_2() {}
}
