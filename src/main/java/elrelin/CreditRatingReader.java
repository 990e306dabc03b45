package elrelin;

import jfix.FixField;

class CreditRatingReader
	implements Action2 {

	final FixField source;

	CreditRatingReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the credit rating (FIX 255). The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.CREDIT_RATING,
			source.getValue());
	}

}
