package elrelin;

import jfix.FixField;

class TradingClassReader
	implements Action2 {

	final FixField source;

	TradingClassReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the trading class. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.TRADING_CLASS,
			source.getValue());
	}

}
