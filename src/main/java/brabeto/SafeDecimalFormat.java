/*
 * DecimalFormat whose formatValue gives the fallback text, empty unless set, for values it won't
 * format. Ordinary values go through format, e.g. 3.14159 with FORMAT_THREE gives "3.142"; only
 * the positive Double.MAX_VALUE is caught, so -Double.MAX_VALUE is formatted. FORMAT_THREE and
 * FORMAT_THREE_ALT share one pattern but are separate objects.
 */
package brabeto;

import java.text.DecimalFormat;

public class SafeDecimalFormat extends DecimalFormat {

	protected static SafeDecimalFormat FORMAT_ONE = new SafeDecimalFormat("#.#");

	protected static SafeDecimalFormat FORMAT_THREE = new SafeDecimalFormat("0.000");

	protected static SafeDecimalFormat FORMAT_THREE_ALT = new SafeDecimalFormat("0.000");

	private String fallbackText = "";

	public void setFallbackText(String fallbackText) {
		this.fallbackText = fallbackText;
	}

	public SafeDecimalFormat(String pattern) {
		super(pattern);
	}

	public SafeDecimalFormat() {
		super();
	}

	public String formatValue(double value) {
		if (isFormattable(value))
			return format(value);
		else
			return fallbackText;
	}

	// infinite, NaN and Double.MAX_VALUE are shown as the fallback text
	private boolean isFormattable(double value) {
		boolean formattable = false;

		if (Double.isInfinite(value))
			return formattable;

		if (Double.isNaN(value))
			return formattable;

		formattable = value != Double.MAX_VALUE;
		return formattable;
	}
}
