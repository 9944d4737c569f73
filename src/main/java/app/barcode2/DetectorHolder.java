package app.barcode2;

import com.google.common.collect.ImmutableList;

/**
 * The public mutable detector field stays null until assigned.
 */
public final class DetectorHolder {
    public ImmutableList detector;
}
