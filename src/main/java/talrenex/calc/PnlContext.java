package talrenex.calc;

import jclient.Instrument2;

import optionmodel.OptionModelRegistry;

/**
 * Values executions at the model prices that the option models give for their instruments.
 */
public class PnlContext {

	/**
	 * The PnL of an execution of the size at the price, valued at the instrument's model price:
	 * (model price - price) times size and multiplier; PnlCalculator.noValue while the model gives
	 * no price. The model price is today's, whenever the execution (at startTime) was made.
	 */
	public static double computePnl(final PnlContext context, final Instrument2 instrument,
			final double price, final double size, final long startTime) {
		final double modelPrice = OptionModelRegistry.getInstance().getModelPrice(instrument);
		if (modelPrice == Double.MAX_VALUE || price == Double.MAX_VALUE) {
			return PnlCalculator.noValue;
		}
		return (modelPrice - price) * size * instrument.getMultiplier();
	}
}
