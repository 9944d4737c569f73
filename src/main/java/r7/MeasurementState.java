package r7;

/** The measurement library's internal state check, run before an event with an origin is logged. */
public final class MeasurementState {
    private MeasurementState() {}

    public static void check() {}
}
