/*
 * Checked exception that carries only a text description as its message.
 */
package com.welvilio.net.format;

public class CPlusException extends Exception {
    public CPlusException(String desc) {
        super(desc);
    }
}
