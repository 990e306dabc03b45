package feature.algotrader;

/**
 * Hears the two sources of a moving averages runner: the condition shows their latest prices,
 * and is evaluated again.
 */
class PriceHandler implements PriceListener {
	final MovingAveragesRunner runner;

	PriceHandler(MovingAveragesRunner runner) {
		this.runner = runner;
	}

	public void refresh() {
		MovingAveragesCondition condition = MovingAveragesRunner.getCondition(runner);
		PriceSource first = MovingAveragesRunner.getFirst(runner);
		PriceSource second = MovingAveragesRunner.getSecond(runner);
		if (first != null) {
			condition.setFirstAverage(first.getPrice());
		}
		if (second != null) {
			condition.setSecondAverage(second.getPrice());
		}
		runner.evaluate();
	}
}
