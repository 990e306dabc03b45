/*
 * Double spinner model that can hold an empty value: an empty string, or Double.MAX_VALUE while
 * the alternate flag is off, is stored as Double.MAX_VALUE with empty text. Stepping up or down
 * from empty returns startValue.
 */
package veldaren.spinner;

import jutils.AdjustmentSettings;

public class DoubleSpinnerModel extends BaseSpinnerModel {

    @Override
    public Object getNextValue() {
	return "".equals(getValue()) ? startValue : super.getNextValue();
    }

    @Override
    public Object getPreviousValue() {
	return "".equals(getValue()) ? startValue : super.getPreviousValue();
    }

    @Override
    public void setValue(Object value) {
	boolean alternate = SpinnerFlags.alternate;
	// Double.MAX_VALUE stands for the empty value
	if (!"".equals(value) && (alternate || !AdjustmentSettings.areEqual(Double.valueOf(Double.MAX_VALUE), value)))
	    super.setValue(value);
	else {
	    super.setValueText(Double.valueOf(Double.MAX_VALUE), "");
	    if (alternate)
		super.setValue(value);
	}
    }

    @Override
    public void resetValue() {
	// Setting startValue first gives the model a real number, and the empty value then goes on top
	// of it.
	setValue(startValue);
	setValue("");
    }
}
