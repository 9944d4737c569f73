package app.scanner.net;

import java.util.concurrent.TimeUnit;

public final class NetworkConfig {

    public static long connectTimeout = 15;
    public static long readTimeout = 15;
    public static long writeTimeout = 15;

    public static TimeUnit connectTimeoutUnit;
    public static TimeUnit readTimeoutUnit;
    public static TimeUnit writeTimeoutUnit;

    // Set before the first use of Api, or through the system property qr.baseUrl, to point the app
    // at another server; empty keeps the default.
    public static String baseUrl = System.getProperty("qr.baseUrl", "");

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        connectTimeoutUnit = timeUnit;
        readTimeoutUnit = timeUnit;
        writeTimeoutUnit = timeUnit;
    }
}
