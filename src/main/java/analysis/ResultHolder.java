package analysis;

/** The Facebook SDK's exception analyzer state: whether analysis is on. */
public final class ResultHolder {
    private ResultHolder() {}

    public static boolean enabled;
}
