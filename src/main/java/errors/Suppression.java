package errors;

/** Kotlin's addSuppressed. */
public final class Suppression {
    private Suppression() {}

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(throwable, suppressed);
    }
}
