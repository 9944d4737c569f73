package privacy;

import com.facebook.internal.Utility;

/** The Facebook SDK's data processing restriction. */
public final class DataRestrictions {
    private DataRestrictions() {}

    public static boolean isRestricted() {
        return Utility.isDataProcessingRestricted();
    }
}
