/*
 * Unchecked runtime exception holding just a message, with no other state.
 */
package com.oracle.dbx.collections.exception;

public class UntimedCollectionException extends RuntimeException {

	public UntimedCollectionException(String message) {
		super(message);
	}
}
