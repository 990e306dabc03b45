package com.ib.client;

/**
 * Receives the errors of a ServerConnection and the notice that it closed.
 */
public interface ConnectionCallback {

	/** An exception ended the reading of messages. */
	void error(Exception e);

	/** An error message from the server without an id or code. */
	void error(String str);

	/**
	 * @param id the request the error belongs to, -1 for the connection itself
	 * @param errorCode see ErrorCodes for the codes of the client side
	 */
	void error(int id, int errorCode, String errorMsg);

	void connectionClosed();
}
