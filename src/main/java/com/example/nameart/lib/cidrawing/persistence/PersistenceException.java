package com.example.nameart.lib.cidrawing.persistence;

/**
 * Thrown when a drawing cannot be written to or read from JSON.
 */
public class PersistenceException extends RuntimeException {

    public PersistenceException(Throwable cause) {
        super(cause);
    }
}
