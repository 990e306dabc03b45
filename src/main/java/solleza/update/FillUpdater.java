/*
 * Asks a FillCalculator to fill up to each event's start time, in milliseconds, for events of kind
 * 2 once a calculator has been given.
 */
package solleza.update;

import solleza.MenuConfig;
import solleza.calculators.FillCalculator;

public class FillUpdater extends UpdateConfig {

	private FillCalculator calc;
	
	public FillUpdater(MenuConfig model, FillCalculator calc) {
		super(model);
		this.calc = calc;
	}
	
	@Override
	protected void onEvent(GraphUpdate evt) {
		if (this.calc == null) {
			return;
		}
		if (evt.getKind() != 2) {
			return;
		}
		this.calc.fill(evt.getStartDate().getTime());
	}
}
