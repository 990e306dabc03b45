package solleza.update;

import solleza.MenuConfig;
import solleza.calculators.BarComboCalculator;

/**
 * Calculates the bars of a combo again on each update, then hands the update on.
 */
public class ComboBarUpdater extends SeriesUpdater {
    private final BarComboCalculator calculator;

    public ComboBarUpdater(MenuConfig model, BarComboCalculator calculator) {
        super(model);
        this.calculator = calculator;
    }

    public BarComboCalculator getCalculator() {
        return calculator;
    }

    @Override
    protected void processUpdate(GraphUpdate evt) {
        calculator.recalculate();
        super.processUpdate(evt);
    }
}
