package analysis;

/** The Facebook SDK's exception analyzer state: whether analysis is on. */
public final class ExceptionAnalysis {
    private ExceptionAnalysis() {}

    public static boolean enabled;
}
