package jfix;

/**
 * Flags the server hands to the client as the characters of a text; a flag is set when its
 * character occurs.
 */
public class ClientFlags {

	private final String flags;

	public ClientFlags(String flags) {
		this.flags = flags == null ? "" : flags;
	}

	public boolean has(char flag) {
		return flags.indexOf(flag) >= 0;
	}

	@Override
	public String toString() {
		return flags;
	}
}
