package crashreport;

/** The Facebook SDK's crash shield state: whether the shield is on. */
public final class CrashReporter {
    private CrashReporter() {}

    public static boolean enabled;
}
