package r7;

/** The measurement library's internal state check, run before an event with an origin is logged. */
public final class j3_2 {
    private j3_2() {}

    public static void i() {}
}
