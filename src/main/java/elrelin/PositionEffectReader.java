package elrelin;

import jfix.FixField;

class PositionEffectReader
	implements Action2 {

	final FixField source;

	PositionEffectReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the position effect. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.POSITION_EFFECT,
			source.getValue());
	}

}
