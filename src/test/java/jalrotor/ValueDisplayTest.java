/*
 * Builds a value display on an instrument and drains the Swing event queue. It then sets and fires
 * a last price of 12.5 and drains again, and checks that the value label shows the instrument's
 * price format applied to 12.5.
 */
package jalrotor;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.Instrument2;

/**
 * The value label of an instrument follows its market data.
 */
public class ValueDisplayTest {

    @Test
    public void aValueThatArrivesAfterTheDisplayIsMadeIsShown() throws Exception {
        Instrument2 instrument = new Instrument2(null, 0, null);
        ValueDisplay display = new ValueDisplay("Index", instrument);
        // An empty invokeAndWait returns only after events queued before it have run on the event
        // thread, so the display's queued set-up is done before the price changes.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        instrument.getMarketData().setLastPrice(12.5);
        instrument.getMarketData().fireChanged();
        // Lets the label update queued by fireChanged run before the label is read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(instrument.getPriceFormat().formatValue(12.5), ValueDisplay.getValueLabel(display).getText());
    }
}
