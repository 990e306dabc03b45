package jfix;

/**
 * The protocol version of the client, written to the log at login.
 */
public class FixVersion {

	public static final String BEGIN_STRING = "FIX.4.2";

	public static final String INFO = "Protocol " + BEGIN_STRING + " with client message types U and c";

	private FixVersion() {
	}
}
