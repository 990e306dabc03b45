package norrivio.attribs.holder;

import jclient.Instrument2;
import jclient.Order;

import jfix.AccountList;
import jfix.InstrumentType;
import jfix.OrderCodes;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import optionmodel.order.VolatilityHedgingMgr.HedgeECErrorType;

import trader.common.tag.MenuTag;

/**
 * The side (buy or sell) of an order, kept by the order itself.
 */
public class SideHolder extends AttributeHolder {
	public static final SideHolder INSTANCE = new SideHolder();

	public SideHolder() {
		super(-1, null, null, -1, null, new MenuTag("Action"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return Character.valueOf(order.getSide());
	}

	/**
	 * Sell and sell short are sells.
	 */
	public static boolean isSell(char side) {
		return Order.isSell(side);
	}

	/**
	 * A short sale is offered for an order on a contract that can be sold short, in an account
	 * that allows short sales.
	 */
	public static boolean allowsShortSale(Order order) {
		InstrumentType type = order.getInstrumentType();
		return type != null && type.allowsShortSale() && AccountList.allowsShortSale(order.getAccount());
	}

	/**
	 * Why no delta hedge can be placed for the order: NONE for an order that asks for no delta
	 * hedge or whose underlying takes one, REJECT when the order's contract has no underlying that
	 * supports delta hedging.
	 */
	public static HedgeECErrorType getHedgeErrorType(Order order) {
		if (!order.hasDeltaHedge()) {
			return HedgeECErrorType.NONE;
		}
		Instrument2 contract = order.getContract();
		if (contract != null && contract.hasUnderlying() && contract.getUnderlying().supportsDeltaHedge()) {
			return HedgeECErrorType.NONE;
		}
		return HedgeECErrorType.REJECT;
	}

	/**
	 * A hedge child order is itself the hedge of its parent and is not checked for one.
	 */
	public static boolean isHedgeExempt(Order order) {
		return order.getAttributes().isHedgeChild();
	}

	public char getSide(Order order) {
		return order.getSide();
	}

	/**
	 * The text of a side in the side combo of an order: BUY, SELL or SSHORT, and for a stock borrow
	 * and lend contract BORROW and LEND, as OrderCodes.getSideLabel gives them for that lending
	 * order type. The local symbol does not change the text.
	 */
	public String getLabel(Character side, InstrumentType type, SLBOrderTypeEnum slbType, String localSymbol) {
		int typeCode = type == null ? 0 : type.getCode();
		Object orderType = slbType == null ? null : Integer.valueOf(slbType.fixValue());
		return OrderCodes.getSideLabel(side.charValue(), typeCode, orderType, null);
	}
}
