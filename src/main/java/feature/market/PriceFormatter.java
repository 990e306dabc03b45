package feature.market;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats values in the market's own number format of the quote settings: the value is divided by
 * the price magnifier it was quoted with, then shown with grouped thousands and the decimals of
 * the settings.
 */
public final class PriceFormatter
{
	private PriceFormatter()
	{
	}

	/**
	 * 2469 with magnifier 2 and 2 decimals gives "1,234.50", or "1,234.5" when trailing zeros are
	 * trimmed. Double.MAX_VALUE and NaN (no value) give "". A magnifier of 0 or not set counts
	 * as 1.
	 */
	public static String format(QuoteSettings settings, double value, double magnifier, boolean trimZeros)
	{
		if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value))
		{
			return "";
		}
		if (magnifier != 0 && magnifier != Double.MAX_VALUE && !Double.isNaN(magnifier))
		{
			value /= magnifier;
		}
		int decimals = settings == null ? 0 : settings.getDecimals();
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0)
		{
			pattern.append('.');
			for (int i = 0; i < decimals; i++)
			{
				pattern.append(trimZeros ? '#' : '0');
			}
		}
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}
}
