package com.ib.client;

/**
 * An error that the client side of a connection reports: its code and its text.
 */
public class ErrorCode {

	private final int m_code;
	private final String m_message;

	public ErrorCode(int code, String message) {
		m_code = code;
		m_message = message;
	}

	public int code() {
		return m_code;
	}

	public String message() {
		return m_message;
	}

	public String toString() {
		return m_code + ": " + m_message;
	}
}
