/*
 * Forwards graph updates to an indicator algorithm through IndicatorDispatcher when that indicator
 * updates dynamically. The request id is the event's extra value, and replies go to an
 * AlgorithmReplyHandler built from this updater and the event. onEvent is empty, so the work runs
 * through onUpdate.
 */
package solleza.update;

import com.ib.support.indicator.IIndicatorAlgorithm;

import solleza.MenuConfig;

import jutils.IndicatorDispatcher;

public class IndicatorUpdater extends UpdateConfig {

	private final IIndicatorAlgorithm indicator;
	
	public IndicatorUpdater(final MenuConfig settings, final IIndicatorAlgorithm indicator) {
		super(settings);
		this.indicator = indicator;
	}
	
	@Override
	protected void onUpdate(final GraphUpdate evt) {
		if (!UpdateConfig.skip && !this.isDynamic()) {
			return;
		}
		this.dispatchUpdate(evt);
	}
	
	protected boolean isDynamic() {
		boolean skip = UpdateConfig.skip;
		if (!skip) {
			// A null indicator is treated as not dynamic, so no dispatch is attempted.
			if (this.indicator == null) return false;
		}
		return this.indicator.updatesDynamically();
	}
	
	@Override
	protected void onEvent(final GraphUpdate evt) {
	}
	
	private void dispatchUpdate(final GraphUpdate evt) {
		final int requestId = evt.getExtra();
		AlgorithmReplyHandler handler = new AlgorithmReplyHandler(this, evt);
		IndicatorDispatcher.dispatch(this.indicator, requestId, handler);
	}
}
