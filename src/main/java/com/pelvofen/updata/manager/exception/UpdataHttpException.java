/*
 * A checked exception carrying the stage at which an update request failed, as a number.
 */
package com.pelvofen.updata.manager.exception;

/**
 * A failed update request. code: 1 no network, 2 the request failed, 3 the server answered with an
 * error status, 6 the answer could not be read, 7 any other error.
 */
public class UpdataHttpException extends Exception {

    public final int code;

    public UpdataHttpException(int code, Throwable cause) {
        // Codes 1 and 3 pass a null cause, so getCause() tells nothing for them.
        super(cause);
        this.code = code;
    }
}
