package solleza.update;

import solleza.MenuConfig;
import solleza.calculators.LineComboCalculator;

/**
 * Calculates the lines of a combo again on each update, then hands the update on.
 */
public class ComboLineUpdater extends SeriesUpdater {
    private final LineComboCalculator calculator;

    public ComboLineUpdater(MenuConfig model, LineComboCalculator calculator) {
        super(model);
        this.calculator = calculator;
    }

    public LineComboCalculator getCalculator() {
        return calculator;
    }

    @Override
    protected void processUpdate(GraphUpdate evt) {
        calculator.recalculate();
        super.processUpdate(evt);
    }
}
