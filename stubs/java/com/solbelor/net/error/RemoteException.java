// Stand-in for the maker's network library (com.solbelor.net): a failed remote call.
package com.solbelor.net.error;

/**
 * A remote call failed: an HTTP error status, an I/O error (the cause) or a refused answer.
 */
public class RemoteException extends Exception {
	private static final long serialVersionUID = 1L;

	public RemoteException(String message) {
		super(message);
	}

	public RemoteException(Throwable cause) {
		super(cause);
	}
}
