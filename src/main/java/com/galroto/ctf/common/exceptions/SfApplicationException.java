/*
 * Unchecked exception carrying a message and, optionally, the exception that caused the failure.
 */
package com.galroto.ctf.common.exceptions;

public class SfApplicationException extends RuntimeException {

    public SfApplicationException(String message) {
        super(message);
    }

    public SfApplicationException(String message, Exception cause) {
        super(message, cause);
    }
}
