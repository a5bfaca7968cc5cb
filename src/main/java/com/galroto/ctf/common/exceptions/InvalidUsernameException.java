/*
 * Signals a rejected username; both constructors prefix the name with a fixed label, and one also
 * keeps the cause.
 */
package com.galroto.ctf.common.exceptions;

public class InvalidUsernameException extends SfApplicationException {
    private static final String CODE_INVALID_USERNAME = "Invalid username: ";

    public InvalidUsernameException(String name){
        super(CODE_INVALID_USERNAME+name);
    }
    public InvalidUsernameException(String name, Exception e){
        super(CODE_INVALID_USERNAME+name, e);
    }
}
