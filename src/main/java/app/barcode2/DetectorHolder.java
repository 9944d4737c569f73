package app.barcode2;

import com.google.common.collect.ImmutableList;

/**
 * The public mutable formats field stays null until assigned.
 */
public final class DetectorHolder {
    public ImmutableList formats;
}
