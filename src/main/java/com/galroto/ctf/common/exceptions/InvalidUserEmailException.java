/*
 * Signals a rejected email address, putting the address into the message.
 */
package com.galroto.ctf.common.exceptions;

public class InvalidUserEmailException extends SfApplicationException {

	public InvalidUserEmailException(String email){
		super("Invalid Email address: "+email);
	}
}
