package pelbetec.order;

/**
 * The panel that an attached orders toggle sits on: it loads its controls for the flags the
 * toggle holds.
 */
public interface HotkeyOwner {
	/**
	 * Loads the controls of the kinds of attached orders that the flags name.
	 */
	void applyAction(int flags);

	/**
	 * True while the toggle is on.
	 */
	boolean isHotkeyEnabled();
}
