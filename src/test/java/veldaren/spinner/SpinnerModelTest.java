/*
 * Checks that the spinner models show an empty value as "". IntegerSpinnerModel treats
 * Integer.MAX_VALUE as empty, steps up from it to its start value and has no previous value.
 * DoubleSpinnerModel's resetValue empties it, after which the next value is the start value.
 */
package veldaren.spinner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpinnerModelTest {

    @Test
    public void emptyValueShowsEmptyAndStepsFromTheStart() {
        IntegerSpinnerModel model = new IntegerSpinnerModel(10);
        model.setValue(Integer.valueOf(Integer.MAX_VALUE));
        // MAX_VALUE reads back as "", the next value is the start 10 and the previous value is ""
        // as well.
        assertEquals("", model.getValue());
        assertEquals(Integer.valueOf(10), model.getNextValue());
        assertEquals("", model.getPreviousValue());
        model.setValue(Integer.valueOf(4));
        assertEquals(Integer.valueOf(4), model.getValue());
        // An ordinary value steps by 1, 4 to 5.
        assertEquals(Integer.valueOf(5), model.getNextValue());
    }

    @Test
    public void doubleModelResetsToEmpty() {
        DoubleSpinnerModel model = new DoubleSpinnerModel();
        model.setStartValue(Double.valueOf(1.5));
        model.setValue(Double.valueOf(3.0));
        model.resetValue();
        assertEquals("", model.getValue());
        // After the reset the value is "" and stepping up gives the start 1.5.
        assertEquals(Double.valueOf(1.5), model.getNextValue());
    }
}
