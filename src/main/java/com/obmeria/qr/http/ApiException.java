/*
 * Checked exception carrying an API error code; its message is also passed to the superclass.
 */
package com.obmeria.qr.http;

public final class ApiException extends Exception {
    private final Integer code;
    private final String msg;

    public ApiException(Integer code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
