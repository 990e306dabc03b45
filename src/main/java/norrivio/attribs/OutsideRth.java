package norrivio.attribs;

import norrivio.BooleanAttribute;

import jclient.Instrument2;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.common.tag.MenuTag;

/**
 * Lets an order fill outside regular trading hours.
 */
public class OutsideRth extends BooleanAttribute {
	public static final OutsideRth INSTANCE = new OutsideRth();

	public OutsideRth() {
		super(-1, null, null, -1, null, new MenuTag("Outside_Rth"));
	}

	/**
	 * Whether an order may fill outside regular trading hours. A choice the user made himself
	 * stands; otherwise market orders stay within regular hours, and forex, which trades around
	 * the clock, needs no permission.
	 */
	public static boolean isAllowed(boolean outsideRth, boolean override, Instrument2 instrument, OrderTypes orderType) {
		if (override) {
			return outsideRth;
		}
		if (instrument != null && instrument.getType() == InstrumentType.CASH) {
			return false;
		}
		return outsideRth && orderType != OrderTypes.MARKET;
	}
}
