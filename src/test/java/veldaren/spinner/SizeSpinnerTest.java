/*
 * Checks that SizeSpinner keeps its value of 300 when it switches to an InstrumentSizeModel over
 * lot size 100 and when it is reset, while the step changes with the model.
 */
package veldaren.spinner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeSpinnerTest {

    @Test
    public void sizeSpinnerKeepsItsSizeAcrossModels() {
        jclient.Instrument2 instrument = new jclient.Instrument2(null, 0, null);
        instrument.setLotSize(100);
        SizeSpinner spinner = new SizeSpinner();
        spinner.setValue(300);
        spinner.applySizeModel(new InstrumentSizeModel(instrument));
        assertEquals(300, spinner.getIntValue());
        // Under the lot-size model the next value is 300 + 100 = 400.
        assertEquals(Integer.valueOf(400), spinner.getNextValue());
        spinner.resetModel();
        assertEquals(300, spinner.getIntValue());
        // After resetModel the step is 1, so the next value is 301.
        assertEquals(Integer.valueOf(301), spinner.getNextValue());
    }
}
