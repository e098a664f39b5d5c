/*
 * Checked exception that CryptoUtils throws, carrying a message and the underlying cause.
 */
package com.example.nameart.utils;

public class CryptoException extends Exception {

    public CryptoException() {
    }

    public CryptoException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
