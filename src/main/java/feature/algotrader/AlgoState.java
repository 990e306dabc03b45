package feature.algotrader;

import trader.common.tag.Tags;

/**
 * The states than an algo can be in.
 */
public class AlgoState {

	public static final int OFF = 0;

	public static final int ON = 1;

	public static final int PENDING = 2;

	public static final int ACTIVE_ALT = 3;

	/**
	 * Returns whether this state should be deemed "active"
	 */
	public static boolean isActive(int state) {
		// ACTIVE_ALT counts as active just like ON, and describe shows both with the same text.
		return (state == ON || state == ACTIVE_ALT);
	}

	private AlgoState() {
	}

	/**
	 * Describe this state for humans
	 */
	public static String describe(int state) {
		// Any value outside the four constants is described as invalid rather than throwing.
		switch (state) {
		case OFF:
			return Tags.STATE_OFF.getText();
		case ON:
		case ACTIVE_ALT:
			return Tags.STATE_ON.getText();
		case PENDING:
			return Tags.STATE_PENDING.getText();
		default:
			return Tags.STATE_INVALID.getText();
		}
	}
}
