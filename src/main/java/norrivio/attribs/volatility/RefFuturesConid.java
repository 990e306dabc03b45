package norrivio.attribs.volatility;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.common.tag.MenuTag;

/**
 * The futures contract whose price a volatility order on a futures option refers to.
 */
public class RefFuturesConid extends IntegerAttribute {
	public static final RefFuturesConid INSTANCE = new RefFuturesConid();

	public RefFuturesConid() {
		super(-1, (String) null, null, -1, false, null, new MenuTag("Reference_Futures"));
	}

	/**
	 * The reference futures are picked for volatility orders on futures options only.
	 */
	public boolean isAvailable(Order order, Attributes attributes, Instrument2 contract) {
		return isEnabled() && order != null && order.getOrderType() == OrderTypes.VOL
				&& contract != null && contract.getType() == InstrumentType.FUTURE_OPTION;
	}
}
