package app.scanner.net;

/**
 * The reply type that every ScannerApi call resumes with.
 */
public final class ApiResponse<T> {
}
