package torviria;

import java.awt.GraphicsEnvironment;

/**
 * How the client connects: in the background, without the cancellable connect dialog, when it
 * has no screen to show one or when asked to (as for an automatic restart).
 */
public class ConnectMode
{
	private static boolean background;

	public static synchronized boolean isBackground ()
	{
		return background || GraphicsEnvironment.isHeadless();
	}

	public static synchronized void setBackground (final boolean inBackground)
	{
		background = inBackground;
	}
}
