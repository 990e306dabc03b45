package veldaren.spinner;

/**
 * A number spinner model of the application with bounds and step; it can show an empty value
 * (see BaseSpinnerModel).
 */
public class JtsSpinnerModel extends BaseSpinnerModel {
    public JtsSpinnerModel(final Number value, final Comparable minimum, final Comparable maximum, final Number step) {
        super();
        setMinimum(minimum);
        setMaximum(maximum);
        setStepSize(step);
        setValue(value);
        setStartValue(value);
    }
}
