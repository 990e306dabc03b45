package pelbetec.order;

/**
 * A control of the attached orders panel that is in use only while the panel's toggle holds
 * certain flags (see ClientFlags).
 */
public interface ActionResult {
	/**
	 * The flags that must all be set for the control to be in use.
	 */
	int getRequiredFlags();
}
