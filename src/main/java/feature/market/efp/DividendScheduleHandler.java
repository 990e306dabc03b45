package feature.market.efp;

import feature.dividends.DividendSchedule;
import feature.dividends.DividendScheduleListener;

class DividendScheduleHandler implements DividendScheduleListener
{
	final EfpMarketBridge bridge;

	DividendScheduleHandler(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	/**
	 * Registered on the dividend schedule; it reprices the combo's efp orders and then refreshes
	 * the combo, whose basis points follow the schedule.
	 */
	public void scheduleChanged(DividendSchedule schedule)
	{
		EfpMarketBridge.recalcAfterDividendsOf(bridge);
		bridge.requestRefresh();
	}
}
