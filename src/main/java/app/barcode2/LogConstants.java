/*
 * Fixes LEVEL at 0 and creates a logger named after this class on load.
 */
package app.barcode2;

import java.util.logging.Logger;

public final class LogConstants {
    public static final int LEVEL;

    static {
        LEVEL = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}
