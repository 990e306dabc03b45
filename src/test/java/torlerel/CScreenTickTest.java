/*
 * Checks that the screen tick applies only to an instrument with screen data attached, and that it
 * decodes a count-prefixed list of int key and double value pairs into that screen data.
 */
package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

import feature.cscreen.ScreenData;

import jclient.Instrument2;

public class CScreenTickTest {

    @Test
    public void screenValuesLandInTheInstrumentsScreenData() throws IOException {
        Instrument2 instrument = new Instrument2(null, 0, null);
        CScreenTick tick = new CScreenTick();
        // With no screen data set, the instrument offers the tick nothing to write into.
        assertFalse(tick.isAvailable(instrument));

        ScreenData screen = new ScreenData();
        instrument.setScreenData(screen);
        assertTrue(tick.isAvailable(instrument));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // A count of 2, then the pairs (7, 1.25) and (9, -3.5), all big-endian.
        out.writeInt(2);
        out.writeInt(7);
        out.writeDouble(1.25);
        out.writeInt(9);
        out.writeDouble(-3.5);
        tick.onData(bytes.toByteArray(), instrument.getPriceMath(), TorleRel.CSCREEN_TYPE);

        assertEquals(1.25, screen.getValue(7), 0);
        assertEquals(-3.5, screen.getValue(9), 0);
        // Key 8 was never sent, so it reads as NaN and not as zero.
        assertTrue(Double.isNaN(screen.getValue(8)));
    }
}
