package app.scanner.net;

/**
 * The reply type that every ScannerApi call resumes with: code 200 means success, msg tells why
 * not, and data holds the reply's model.
 */
public final class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;
}
