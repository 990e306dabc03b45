package feature.fx.cell;

/**
 * The side of a currency pair that an fx cell trades: ACTION quotes the pair as listed, REVERSE
 * quotes its reciprocal, so prices are inverted and quantities converted at the cell's rate.
 */
public enum ReversePositionHotkey {
	ACTION,
	REVERSE;

	public ReversePositionHotkey getOpposite() {
		return this == ACTION ? REVERSE : ACTION;
	}
}
