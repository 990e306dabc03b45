/*
 * Adapts MarketRules to the NumberFormat interface, so doubles and longs are both rendered through
 * the rules' formatValue. Parse always returns null.
 */
package norrivio.attribs.format;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jmarketrules.MarketRules;

import jutils.AdjustmentSettings;

/**
 * NumberFormat that formats numbers using a given MarketRules.
 */
public class AttributeNumberFormat extends NumberFormat
{

	private final MarketRules formatter;

	public AttributeNumberFormat(MarketRules formatter)
	{
		this.formatter = formatter;
	}
	
	/**
	 * Shared by all instances. Each format call adds one to it, but only while
	 * AdjustmentSettings.toggled is set.
	 */
	public static int formatCount;


	@Override
	public StringBuffer format(
		double number,
		StringBuffer toAppendTo,
		FieldPosition pos)
	{
		int count = formatCount;

		toAppendTo.append(formatDouble(number));

        if (AdjustmentSettings.toggled) {
            formatCount = count + 1;
        }

		return toAppendTo;
	}

	@Override
	public StringBuffer format(
		long number,
		StringBuffer toAppendTo,
		FieldPosition pos)
	{
		int count = formatCount;

		// The long is widened to double, so it takes the same formatting path as doubles.
		toAppendTo.append(formatDouble(number));

        if (AdjustmentSettings.toggled) {
            formatCount = count + 1;
        }
		
		return toAppendTo;
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition)
	{
		return null;
	}

	public String formatDouble(double number)
	{
		// Double.MAX_VALUE is rendered as an empty string and never reaches the market rules.
		if(number == Double.MAX_VALUE)
			return "";

		return formatter.formatValue(number);
	}
}
