/*
 * Holds a coupon rate parsed from text, together with its formatted display text. Text that cannot
 * be parsed becomes Double.MAX_VALUE, so it sorts after every parsed coupon. Ordering, equality
 * and hashing use only the numeric value, never the text.
 */
package elrelin;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class Coupon
	implements
		Comparable {

	public static final Coupon NONE = new Coupon();

	private final Double value;

	private final String text;

	public double getValue() {
		return value.doubleValue();
	}

	public Coupon(
		String value) {
		Double val = null;
		try {
			val = new Double(
				value);
		} catch (NumberFormatException e) {

			// unparsable values fall back to the maximum
			val = new Double(
				Double.MAX_VALUE);

			AdjustmentSettings.logMessage(
				"Could not parse coupon value: "
					+ value
					+ " for "
					+ this
						.toString());

		}
		this.value = val;
		this.text = AdjustmentSettings
			.formatNumber(
				this.value.doubleValue());
	}

	/**
	 * Double.MIN_VALUE is the smallest positive double, so NONE sorts after a coupon of 0 and
	 * before one of 0.01.
	 */
	private Coupon() {
		this.value = new Double(
			Double.MIN_VALUE);
		this.text = Language
			.getText(
				"No_Coupon");
	}

	@Override
	public String toString() {
		return text;
	}

	public int compareTo(
		Object o1) {

		boolean isCoupon = o1 instanceof Coupon;
		// For any argument that is not a Coupon, this coupon ranks first.
		if (!isCoupon)
			return -1;
		Coupon c = (Coupon) o1;
		return value.compareTo(c.value);

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((value == null)
			? 0
			: value.hashCode());
		return result;
	}

	@Override
	public boolean equals(
		Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Coupon other = (Coupon) obj;
		return value.equals(other.value);
	}

}
