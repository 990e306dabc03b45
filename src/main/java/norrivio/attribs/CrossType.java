package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.Filter;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import java.util.ArrayList;
import java.util.List;

import jfix.FixCrossType;

import jclient.Instrument2;
import jclient.Order;

import syvivio.OrderTypes;

import jfix.InstrumentType;

import syvivio.AttributeSet;

import trader.common.tag.MenuTag;
import trader.order.cross.CrossTypeComboBox;

/**
 * Whether an order is a cross, and of which kind.
 */
public class CrossType extends Attribute {
	public static final CrossType INSTANCE = new CrossType();

	/**
	 * The attributes that have an order column, so the column list can drop those the user's
	 * features hide. Kept here rather than in Attribute, whose initialization would otherwise
	 * read the instance of a subclass that is still being initialized.
	 */
	public static final Attribute[] TYPES = { WorkThisOrder.INSTANCE, INSTANCE, TriggerMethod.INSTANCE,
			CommissionPolicy.INSTANCE, Delta.INSTANCE, StockRangeLower.INSTANCE, StockRangeUpper.INSTANCE,
			StockRefPrice.INSTANCE, OrderRef.INSTANCE, UserName.INSTANCE, CustomerAccount.INSTANCE,
			ClearingAccount.INSTANCE, OptionAcctAttrib.KEY, ScaleIncrement.instance, ScaleProfitOffset.instance,
			ScaleInitialComponentSize.instance, ScaleSubsequentComponentSize.instance };

	/**
	 * The cross type of a solicited cross: a plain cross, as opposed to a liquidity cross.
	 */
	public static final FixCrossType SOLICITED = FixCrossType.CROSS;

	public CrossType() {
		super(549, (String) null, null, 3900, null, new MenuTag("Cross_Type"));
	}

	@Override
	public Object getDefaultValue() {
		return FixCrossType.NONE;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			return FixCrossType.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	/**
	 * Crosses are made on stocks and on options only.
	 */
	public static boolean supports(Instrument2 instrument) {
		if (Instrument2.isEmpty(instrument)) {
			return false;
		}
		InstrumentType type = instrument.getType();
		return type == InstrumentType.STOCK || type == InstrumentType.OPTION;
	}

	public static boolean isCrossAllowed(Instrument2 instrument, AttributeSet context) {
		return INSTANCE.isSupported() && supports(instrument);
	}

	/**
	 * The cross worksheet takes the instruments that crosses are allowed on.
	 */
	public static boolean isWorksheetSupported(Instrument2 instrument, AttributeSet context) {
		return isCrossAllowed(instrument, context);
	}

	/**
	 * Offers in the combo the cross types the order may take on the instrument: no cross always, a
	 * solicited cross and a liquidity cross (a facilitation) where crosses are allowed; liquidity
	 * providers, where set, only give the facilitation its worksheet (CrossOrderPanel). The combo
	 * keeps its selection where it is still offered.
	 */
	public static void populate(Instrument2 instrument, CrossTypeComboBox combo, Order order, AttributeSet context) {
		List choices = new ArrayList();
		choices.add(FixCrossType.NONE);
		if (isCrossAllowed(instrument, context)) {
			choices.add(FixCrossType.CROSS);
			choices.add(FixCrossType.LIQUIDITY_CROSS);
		}
		combo.setChoices(choices.toArray());
	}

	/**
	 * Brings the order's other cross attributes in line with its cross type: an order that is a
	 * cross is of the cross order type (as BaseCrossAttribs.fillCrossOrder makes one), an order
	 * that is no cross has them all reset.
	 */
	public void applyTo(Order order) {
		Attributes attributes = order.getAttributes();
		if (attributes.getCrossType() != FixCrossType.NONE) {
			order.setOrderType(OrderTypes.CROSS);
			return;
		}
		for (int i = 0; i < Attributes.CROSS_ATTRIBUTES.length; i++) {
			if (Attributes.CROSS_ATTRIBUTES[i] != this) {
				attributes.resetValue(Attributes.CROSS_ATTRIBUTES[i]);
			}
		}
	}

	@Override
	public Object[] getChoices() {
		return FixCrossType.values;
	}
}
