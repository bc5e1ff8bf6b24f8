/*
 * Unchecked runtime exception that carries only a message and adds no fields.
 */
package com.oracle.dbx.collections.exception;

public class MissingDataException extends RuntimeException {

	public MissingDataException(String message) {
		super(message);
	}
}
