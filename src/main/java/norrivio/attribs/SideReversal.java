package norrivio.attribs;

import java.util.Arrays;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.StopPriceHolder;

import jclient.Order;
import jclient.PriceMath;

import jfix.OrderCodes;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * Side reversal: a working order may be turned to another side, a buy into a sell or a sell short
 * and a sell into a buy, without being cancelled first. The side chosen is kept in the order's
 * attributes under this attribute, NONE while the order keeps its own side. The order's prices are
 * mirrored round the market price they were taken from, so that the order stands as far from that
 * price on its new side as it stood on the old one.
 */
public class SideReversal extends Attribute {
	public static final SideReversal INSTANCE = new SideReversal();

	/**
	 * No reversal side chosen.
	 */
	public static final char NONE = '0';

	public SideReversal() {
		super(-1, (String) null, null, -1, null, new MenuTag("Side_reversal"));
	}

	/**
	 * True when the user's features take in side reversal.
	 */
	public boolean isAvailable() {
		return isSupported();
	}

	/**
	 * A reversal order is a working order, while side reversal is available.
	 */
	public boolean isReversal(Order order) {
		return order != null && isAvailable() && order.isWorking();
	}

	/**
	 * Only buys and sells can be turned round.
	 */
	public boolean isSupported(Order order) {
		return order != null && (OrderCodes.isBuy(order.getSide()) || Order.isSell(order.getSide()));
	}

	public boolean isEnabled(Order order) {
		return isReversal(order);
	}

	/**
	 * No reversal starts while a change of the order waits for its answer, or while the order is
	 * locked.
	 */
	public boolean isBlocked(Order order) {
		return order.isSubmitPending() || order.isCancelPending() || order.isLocked();
	}

	/**
	 * The order row is in reversal mode: its side cell offers the reversal sides.
	 */
	public boolean isActive(Order order) {
		return isReversal(order) && isSupported(order) && !isBlocked(order);
	}

	public boolean isReversible(Order order) {
		return isActive(order);
	}

	/**
	 * The sides the order may take, its own side first: a buy may turn into a sell, or a sell
	 * short where the order allows short sales; a sell or sell short may turn into a buy.
	 */
	public Character[] getLegalSides(Order order) {
		Character own = Character.valueOf(order.getSide());
		if (OrderCodes.isBuy(order.getSide())) {
			if (SideHolder.allowsShortSale(order)) {
				return new Character[] { own, Character.valueOf(OrderCodes.SELL_CODE),
						Character.valueOf(OrderCodes.SELL_SHORT_CODE) };
			}
			return new Character[] { own, Character.valueOf(OrderCodes.SELL_CODE) };
		}
		return new Character[] { own, Character.valueOf(OrderCodes.BUY_CODE) };
	}

	/**
	 * The side codes of the legal sides, as the side cell lists them.
	 */
	public String[] getItems(Order order) {
		Character[] sides = getLegalSides(order);
		String[] items = new String[sides.length];
		for (int i = 0; i < sides.length; i++) {
			items[i] = OrderCodes.sideCode(sides[i].charValue());
		}
		return items;
	}

	/**
	 * The name of a side on a reversal button; a side other than the order's own is marked as a
	 * reversal.
	 */
	public static String getLabel(char side, boolean reversed) {
		String name = OrderCodes.getSideName(side);
		return reversed ? name + " (" + Tags.SIDE_REVERSAL.getText() + ")" : name;
	}

	/**
	 * The side chosen for the order, NONE while it keeps its own.
	 */
	public char getReversalSide(Order order) {
		Object side = order.getAttributes().get(SideReversal.class);
		return side == null ? NONE : ((Character) side).charValue();
	}

	/**
	 * Choosing the order's own side, or NONE, takes the reversal back.
	 */
	public void setReversalSide(Order order, char side) {
		boolean none = side == NONE || side == order.getSide();
		order.getAttributes().set(SideReversal.class, none ? null : Character.valueOf(side));
	}

	/**
	 * Takes a side picked in the side cell: true when it is a legal side other than the one chosen
	 * so far, which then becomes the chosen side.
	 */
	public boolean setSide(Order order, char side) {
		char current = getReversalSide(order);
		if (current == NONE) {
			current = order.getSide();
		}
		if (side == current || !Arrays.asList(getLegalSides(order)).contains(Character.valueOf(side))) {
			return false;
		}
		setReversalSide(order, side);
		return true;
	}

	/**
	 * Writes the order's prices, mirrored for its new side, through the handler, and refreshes the
	 * order.
	 */
	public void apply(Order order, Attributes attributes, AttributeHandler handler) {
		handler.init();
		double reference = referencePrice(order);
		if (reference != Double.MAX_VALUE) {
			double limit = order.getLimitPrice();
			if (isPrice(limit)) {
				handler.setAttributeValue(order, attributes, LimitPriceHolder.INSTANCE,
						mirror(order, limit, reference));
			}
			double stop = order.getStopPrice();
			if (isPrice(stop)) {
				handler.setAttributeValue(order, attributes, StopPriceHolder.INSTANCE,
						mirror(order, stop, reference));
			}
		}
		handler.refresh(order);
	}

	/**
	 * Tells the listener the prices mirrored for the other side, taken from the attributes an
	 * entry panel collected, or from the order where the panel holds none.
	 */
	public void reverse(Order order, Attributes attributes, AttributeUpdateListener listener) {
		double reference = referencePrice(order);
		if (reference == Double.MAX_VALUE) {
			return;
		}
		boolean collected = attributes != null;
		double limit = collected && isPrice(attributes.getLimitPrice()) ? attributes.getLimitPrice()
				: order.getLimitPrice();
		if (isPrice(limit)) {
			listener.onAttributeChanged(order, attributes, LimitPriceHolder.INSTANCE,
					mirror(order, limit, reference));
		}
		double stop = collected && isPrice(attributes.getAuxPrice()) ? attributes.getAuxPrice()
				: order.getStopPrice();
		if (isPrice(stop)) {
			listener.onAttributeChanged(order, attributes, StopPriceHolder.INSTANCE,
					mirror(order, stop, reference));
		}
	}

	/**
	 * Turns the order to the opposite side at once, as the reverse side hotkey does: a buy into a
	 * sell, a sell or sell short into a buy, with its prices mirrored. A cash (forex) order has no
	 * short side, and is turned the same way.
	 */
	public void reverse(Order order, boolean cash) {
		char current = getReversalSide(order) == NONE ? order.getSide() : getReversalSide(order);
		char side = OrderCodes.isBuy(current) ? OrderCodes.SELL_CODE : OrderCodes.BUY_CODE;
		double reference = referencePrice(order);
		if (reference != Double.MAX_VALUE) {
			if (isPrice(order.getLimitPrice())) {
				order.setLimitPrice(mirror(order, order.getLimitPrice(), reference));
			}
			if (isPrice(order.getAuxPrice())) {
				order.setAuxPrice(mirror(order, order.getAuxPrice(), reference));
			}
		}
		setReversalSide(order, side);
	}

	/**
	 * The midpoint of the bid and ask the order's price was taken from, else the last price, else
	 * the midpoint of its contract's quote now; Double.MAX_VALUE when there is none.
	 */
	static double referencePrice(Order order) {
		if (isPrice(order.getBid()) && isPrice(order.getAsk())) {
			return (order.getBid() + order.getAsk()) / 2;
		}
		if (isPrice(order.getLast())) {
			return order.getLast();
		}
		PriceMath quote = order.getInstrument() == null ? null : order.getInstrument().getMarketData();
		return quote != null && isPrice(quote.getBid()) && isPrice(quote.getAsk()) ? (quote.getBid() + quote.getAsk()) / 2 : Double.MAX_VALUE;
	}

	/** The price as far on the other side of the reference, on the tick of the order's contract. */
	static double mirror(Order order, double price, double reference) {
		return trader.common.PriceUtils.roundToTick(order.getMarketRules(), 2 * reference - price);
	}

	private static boolean isPrice(double price) {
		return price != Double.MAX_VALUE && price > 0;
	}
}
