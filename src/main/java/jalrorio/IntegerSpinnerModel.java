package jalrorio;

import javax.swing.SpinnerNumberModel;

import veldaren.IntegerField;

/**
 * Spinner model of an integer parameter: each step shows the new value in the field, whose
 * callback then stores it in the strategy's parameters.
 */
@SuppressWarnings("serial")
class IntegerSpinnerModel extends SpinnerNumberModel {
    final StrategyPanel panel;
    final IntegerField field;

    IntegerSpinnerModel(StrategyPanel panel, int value, int minimum, int maximum, int step, IntegerField field) {
        super(Math.max(minimum, Math.min(maximum, value)), minimum, maximum, step);
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        int intValue = ((Number) getValue()).intValue();
        if (field.getIntValue() != intValue) {
            field.setValue(intValue);
        }
    }
}
