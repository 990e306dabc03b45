/*
 * Holds fixed client-side errors as shared constants, each pairing a number with its message text.
 */
package com.ib.client;

/**
 * The errors that ServerConnection and MessageReader report themselves, with id -1.
 */
public final class ErrorCodes {

	/**
	 * The codes run from 1 to 4, one per constant.
	 */
	public static final ErrorCode CONNECT_FAIL = new ErrorCode(1, "Could not connect to the server.");
	public static final ErrorCode ALREADY_CONNECTED = new ErrorCode(2, "Already connected.");
	public static final ErrorCode UNSUPPORTED_VERSION = new ErrorCode(3, "The server version is not supported.");
	public static final ErrorCode UNKNOWN_MESSAGE = new ErrorCode(4, "Unknown message id.");

	/**
	 * Private, so the class is never instantiated.
	 */
	private ErrorCodes() {
	}
}
