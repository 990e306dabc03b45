package veldaren.spinner;

import jutils.AdjustmentSettings;

/**
 * Integer spinner model that also accepts an empty value.
 */
public class IntegerSpinnerModel extends BaseSpinnerModel {

    public IntegerSpinnerModel() {
	super();
    }

    /**
     * Creates a new instance of IntegerSpinnerModel with initial value.
     *
     * @param initialValue initial value of the model.
     */
    public IntegerSpinnerModel(int initialValue) {
	super();
	// Only the start value is set here, which is used when stepping from the empty value; the
	// current value is not set.
	super.setStartValue(Integer.valueOf(initialValue));
    }

    /**
     * A model between minimum and maximum that starts at value and keeps the field showing its
     * value.
     */
    public IntegerSpinnerModel(Object owner, Object value, int minimum, int maximum, int step,
	    final veldaren.IntegerField field) {
	super();
	setMinimum(Integer.valueOf(minimum));
	setMaximum(Integer.valueOf(maximum));
	setStepSize(Integer.valueOf(step));
	final int start = value instanceof Number ? ((Number) value).intValue() : field.getIntValue();
	setValue(Integer.valueOf(start));
	super.setStartValue(Integer.valueOf(start));
	addChangeListener(new javax.swing.event.ChangeListener() {
	    public void stateChanged(javax.swing.event.ChangeEvent e) {
		if (getValue() instanceof Number) {
		    field.setValue(((Number) getValue()).intValue());
		}
	    }
	});
    }

    @Override
    public Object getNextValue() {
	return "".equals(getValue()) ? getStartValue() : super.getNextValue();
    }

    @Override
    public Object getPreviousValue() {
	Object nextPrevValue = super.getPreviousValue();
	// Outside alternate mode, stepping down from the empty value keeps it empty, while stepping up
	// restarts at the start value.
	if (!SpinnerFlags.alternate && "".equals(getValue()))
	    return "";
	// A null previous value from the superclass falls back to the start value outside alternate
	// mode.
	if (!SpinnerFlags.alternate && nextPrevValue == null)
	    return getStartValue();
	return nextPrevValue;
    }

    @Override
    public void setValue(Object value) {
	boolean alternate = SpinnerFlags.alternate;
	// Integer.MAX_VALUE stands for the empty value
	if (!"".equals(value) && (alternate || !AdjustmentSettings.areEqual(Integer.valueOf(Integer.MAX_VALUE), value)))
	    super.setValue(value);
	else {
	    super.setValueText(Integer.valueOf(Integer.MAX_VALUE), "");
	    // In alternate mode the value is also passed on after the empty marker is stored.
	    if (alternate)
		super.setValue(value);
	}
    }
}
