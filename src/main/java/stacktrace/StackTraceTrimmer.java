package stacktrace;

/** Shortens a stack trace. */
public interface StackTraceTrimmer {
  StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
