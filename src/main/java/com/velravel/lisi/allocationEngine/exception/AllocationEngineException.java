/*
 * A checked exception whose constructors pass the message and cause straight to Exception, so a
 * wrapped failure keeps the original as its cause.
 */
package com.velravel.lisi.allocationEngine.exception;

public class AllocationEngineException extends Exception {

	public AllocationEngineException() {
		super();
	}

	public AllocationEngineException(String message) {
		super(message);
	}

	public AllocationEngineException(Throwable cause) {
		super(cause);
	}

	public AllocationEngineException(String message, Throwable cause) {
		super(message,cause);
	}
}
