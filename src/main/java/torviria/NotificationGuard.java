package torviria;

/**
 * Guard counter read by the bulletin classes: while it is not zero, notification loops stop after
 * the first callback and no new message cycler is built.
 */
public class NotificationGuard
{
	public static int guard;
}
