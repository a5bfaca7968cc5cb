/*
 * Checks that the username and email exceptions put the given value into their messages after a
 * fixed prefix and keep the given cause.
 */
package com.galroto.ctf.common.exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class InvalidUserExceptionsTest {

    @Test
    void messagesNameTheValueAndTheCauseIsKept() {
        Exception cause = new IllegalStateException();
        InvalidUsernameException username = new InvalidUsernameException("x", cause);
        assertEquals("Invalid username: x", username.getMessage());
        // assertSame requires the very cause object passed in, not an equal one or one wrapped in
        // another exception.
        assertSame(cause, username.getCause());
        assertEquals("Invalid username: x", new InvalidUsernameException("x").getMessage());
        assertEquals("Invalid Email address: x", new InvalidUserEmailException("x").getMessage());
    }
}
