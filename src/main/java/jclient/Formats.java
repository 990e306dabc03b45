/*
 * Holds shared number formats and helpers that turn volatility and theta values into display text.
 * A value's type picks between the three-decimal formats for DAILY and the two-decimal formats for
 * any other type. The static block configures all four formats when the class loads. The formats
 * are shared, mutable NumberFormat instances.
 */
package jclient;

import java.text.NumberFormat;

import jfix.VolType;

public final class Formats {

	public static final NumberFormat percentFormat = NumberFormat.getPercentInstance();
	public static final NumberFormat percentFormatTwo = NumberFormat.getPercentInstance();
	public static final NumberFormat numberFormat = NumberFormat.getInstance();
	public static final NumberFormat numberFormatTwo = NumberFormat.getInstance();

	public static final String NA_TEXT = "N/A";
	public static final String EMPTY_TEXT = "";

	public static final int PRECISION_HIGH = 4;
	public static final int PRECISION_MID = 3;
	public static final int PRECISION_LOW = 2;

	public static final double TICK_SMALL = .001d;
	public static final double TICK_LARGE = .01d;

	/**
	 * DAILY values step by 0.001 and every other type by 0.01, matching the three- and two-decimal
	 * precision used below.
	 */
	public static double getTickSize(VolType volType) {
		return volType == VolType.DAILY ? TICK_SMALL : TICK_LARGE;
	}

	public static String formatValue(double value, boolean inDailyPoints) {
		return formatValue(value, inDailyPoints ? VolType.DAILY : VolType.ANNUAL);
	}

	/**
	 * Formats a non-theta value, so the result is a percentage string or NA_TEXT, and never null.
	 */
	public static String formatValue(double value, VolType volType) {
		return formatValueWithType(value, volType, false);
	}

	public static String formatValueWithType(double value, VolType volType, boolean isTheta) {
		// NaN and Double.MAX_VALUE both mean that no value is available.
		if (!Double.isNaN(value) && value != Double.MAX_VALUE) {
			final NumberFormat r;

			if (volType == VolType.DAILY) {
				r = isTheta ? numberFormat : percentFormat;
			} else {
				r = isTheta ? numberFormatTwo : percentFormatTwo;
			}

			// Theta is scaled by 100 and shown as a plain number, while other values are shown by
			// a percent format, which multiplies by 100 itself. For example, 0.1234 DAILY gives
			// 12.340% and theta -0.0512 ANNUAL gives 5.12. The sign is always dropped.
			return r.format( Math.abs(value * (isTheta ? 100.0 : 1.0)) );
		}

		// A missing theta yields null rather than N/A, so callers must handle null.
		return isTheta ? null : NA_TEXT;
	}

	static {
		// Integer digits are capped at four, so a NumberFormat drops the high-order digits of any
		// larger value. Fraction digits are fixed at three for the DAILY formats and two for the
		// others.
		percentFormat.setMaximumIntegerDigits(4);
		percentFormat.setMaximumFractionDigits(PRECISION_MID);
		percentFormat.setMinimumFractionDigits(PRECISION_MID);

		numberFormat.setMaximumIntegerDigits(4);
		numberFormat.setMaximumFractionDigits(PRECISION_MID);
		numberFormat.setMinimumFractionDigits(PRECISION_MID);

		percentFormatTwo.setMaximumIntegerDigits(4);
		percentFormatTwo.setMaximumFractionDigits(PRECISION_LOW);
		percentFormatTwo.setMinimumFractionDigits(PRECISION_LOW);

		numberFormatTwo.setMaximumIntegerDigits(4);
		numberFormatTwo.setMaximumFractionDigits(PRECISION_LOW);
		numberFormatTwo.setMinimumFractionDigits(PRECISION_LOW);
	}

}
