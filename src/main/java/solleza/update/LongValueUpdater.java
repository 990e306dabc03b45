/*
 * Feeds each event's start time, in milliseconds, to a LongCalculator. A kind-2 event resets the
 * calculator at that time and returns without adding it, and other kinds add the time.
 */
package solleza.update;

import solleza.MenuConfig;
import solleza.calculators.LongCalculator;

public class LongValueUpdater extends UpdateConfig {

	private LongCalculator calc;
	
	public LongValueUpdater(MenuConfig model, LongCalculator calc) {
		super(model);
		this.calc = calc;
	}
	
	@Override
	protected void onEvent(GraphUpdate evt) {
		if (this.calc == null) {
			return;
		}
		if (evt.getKind() == 2) {
			this.calc.reset(evt.getStartDate().getTime());
			if (!UpdateConfig.skip) {
				return;
			}
		}
		this.calc.add(evt.getStartDate().getTime());
	}
}
