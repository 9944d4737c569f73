/*
 * Builds a chain of reports, one for each exception in the cause chain, with every stack trace cut
 * by the same trimmer.
 */
package stacktrace;

/** Captures information about an exception and any causes. */
public class ExceptionReport {

  public final String message;
  public final String className;
  public final StackTraceElement[] stackTrace;
  public final ExceptionReport cause;

  public ExceptionReport(Throwable throwable, StackTraceTrimmer stackTraceTrimmer) {
    // Can be null when the exception has no message.
    message = throwable.getLocalizedMessage();
    className = throwable.getClass().getName();
    this.stackTrace = stackTraceTrimmer.trim(throwable.getStackTrace());
    Throwable cause = throwable.getCause();
    this.cause = cause != null ? new ExceptionReport(cause, stackTraceTrimmer) : null;
  }
}
