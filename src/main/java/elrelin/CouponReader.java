package elrelin;

import jfix.FixField;

class CouponReader
	implements Action2 {

	final FixField source;

	CouponReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the coupon rate (FIX 223). The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.COUPON,
			source.getValue());
	}

}
