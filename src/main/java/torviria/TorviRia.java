package torviria;

/**
 * Switch for the preparation of outgoing messages: while it is on, each message fills in its last
 * fields (FixMessage.prepare) just before it is encoded and sent. It is on unless switched off.
 */
public class TorviRia
{
	private static volatile boolean enabled = true;

	public static boolean isEnabled ()
	{
		return enabled;
	}

	public static void setEnabled (final boolean on)
	{
		enabled = on;
	}
}
