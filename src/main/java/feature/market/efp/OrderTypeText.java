package feature.market.efp;

import jutils.AdjustmentSettings;

import syvivio.OrderTypes;

import belvalio.DisplayType;

/**
 * The text an order type key is shown with in an order type list. Under a rate display (basis
 * points) the limit price is a rate, so the display's abbreviation follows the type's name.
 */
public class OrderTypeText
{
	private OrderTypeText()
	{
	}

	/**
	 * The user text of the order type the key names; a key of no known type is shown as it is.
	 */
	public static String localize(String key)
	{
		OrderTypes type = OrderTypes.fromCode(key);
		if (OrderTypes.isUndefined(type))
		{
			return key;
		}
		return type.getDisplayName();
	}

	/**
	 * The user text followed by the display type's abbreviation, for example "LMT (bp)".
	 */
	public static String forDisplay(String key, DisplayType displayType)
	{
		String text = localize(key);
		String abbreviation = displayType.getAbbreviation();
		if (!AdjustmentSettings.isNotEmpty(abbreviation))
		{
			return text;
		}
		return text + " (" + abbreviation + ")";
	}
}
