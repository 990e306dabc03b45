package veldaren.spinner;

import javax.swing.SpinnerNumberModel;

/**
 * A number spinner model whose value can be shown as a text instead of the number, such as ""
 * for an empty field: while a text is set, getValue returns the text. The start value is where
 * stepping begins from such a value.
 */
public class BaseSpinnerModel extends SpinnerNumberModel {
    /** Where stepping from a text value starts; null until set. */
    protected Object startValue;
    private Object text;

    public BaseSpinnerModel() {
        super();
    }

    public Object getValue() {
        return text != null ? text : super.getValue();
    }

    /** A number clears the text. */
    public void setValue(final Object value) {
        final boolean hadText = text != null;
        text = null;
        super.setValue(value);
        if (hadText) {
            fireStateChanged();
        }
    }

    /** Keeps the number but shows the text. */
    protected void setValueText(final Object number, final String valueText) {
        super.setValue(number);
        text = valueText;
        fireStateChanged();
    }

    public Object getStartValue() {
        return startValue;
    }

    public void setStartValue(final Object startValue) {
        this.startValue = startValue;
    }

    /** Goes back to the start value. */
    public void resetValue() {
        if (startValue != null) {
            setValue(startValue);
        }
    }
}
