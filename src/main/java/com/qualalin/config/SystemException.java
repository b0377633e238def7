/*
 * Checked exception that carries a message, an optional cause and an integer error code.
 */
package com.qualalin.config;

public class SystemException extends Exception {

	private static final long serialVersionUID = -1142757504410805212L;

	/**
	 * Stays -1 when one of the two constructors without an errorCode argument is used.
	 */
	private int errorCode = -1;

	public SystemException(String msg) {
		super(msg);
	}

	public SystemException(String msg, int errorCode) {
		super(msg);
		this.errorCode = errorCode;
	}

	public SystemException(String msg, Exception nested) {
		super(msg, nested);
	}

	public SystemException(String msg, Exception nested, int errorCode) {
		super(msg, nested);
		this.errorCode = errorCode;
	}
}
