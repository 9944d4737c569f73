package com.google.android.gms.internal.mlkit_vision_common;

import com.google.common.collect.ImmutableList;

/** The vision-common usage logger's shared values. */
public final class CommonUsageLog {
    /** The library names whose versions go into the log. */
    public static ImmutableList libraryNames;

    private CommonUsageLog() {}
}
