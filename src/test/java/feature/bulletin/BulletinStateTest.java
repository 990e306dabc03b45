/*
 * Checks how a bulletin moves through ChartState: the incoming record becomes the current
 * bulletin, sets the SLB source blinking, and reaches handlers as type NEW and observers as the
 * record itself. The second test uses AccountCellEditor as a display of records: it is empty
 * before any add, the latest record added is current, next wraps around, an out-of-range select is
 * ignored, and listeners are told of each change. The record helper builds a BulletinRecord from a
 * decoder with fields 148 and 61 set.
 */
package feature.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.Test;

import jfix.BulletinRecord;
import jfix.FieldDecoder;

public class BulletinStateTest {

    private static BulletinRecord record(String text) {
        FieldDecoder decoder = new FieldDecoder();
        decoder.setField(148, text);
        decoder.setField(61, "1");
        // Field 148 carries the text that getText returns later.
        return new BulletinRecord(decoder);
    }

    @Test
    public void newBulletinIsShownBlinksAndReachesHandlersAndObservers() {
        ChartState state = new ChartState();
        state.setBlinkSourceType(BulletinBlinkSourceType.SLB);
        final List types = new ArrayList();
        final List observed = new ArrayList();
        state.addHandler(new BulletinHandler() {
            public void onBulletin(Bulletin bulletin) {
                types.add(Integer.valueOf(bulletin.getType()));
            }
        });
        state.addObserver(new Observer() {
            public void update(Observable o, Object arg) {
                observed.add(arg);
            }
        });
        BulletinRecord r = record("halt");
        // SLB is a shared enum constant. An action before the bulletin arrives does not stop the
        // blink that the bulletin starts.
        BulletinBlinkSourceType.SLB.onAction();

        state.onBulletin(r);

        assertSame(r, state.getBulletin().getCurrent());
        assertTrue(BulletinBlinkSourceType.SLB.shouldBlink());
        assertEquals(Integer.valueOf(Bulletin.NEW), types.get(0));
        assertSame(r, observed.get(0));
        // An action after the bulletin turns the blink off.
        BulletinBlinkSourceType.SLB.onAction();
        assertFalse(BulletinBlinkSourceType.SLB.shouldBlink());
    }

    @Test
    public void displayStepsRoundAndIgnoresBadIndexes() {
        AccountCellEditor display = new AccountCellEditor();
        assertNull(display.getCurrent());
        // next on an empty display leaves the current record null.
        display.next();
        assertNull(display.getCurrent());
        final List shown = new ArrayList();
        display.addListener(new ActionResult() {
            public void bulletinChanged(BulletinRecord current) {
                shown.add(current);
            }
        });
        BulletinRecord a = record("first");
        BulletinRecord b = record("second");
        display.add(a);
        display.add(b);
        // The record added last becomes current.
        assertSame(b, display.getCurrent());
        // From the last record, b, next wraps around to a.
        display.next();
        assertSame(a, display.getCurrent());
        assertEquals("first", display.getText());
        // Index 5 is past the two records, so the current record stays a.
        display.select(5);
        assertSame(a, display.getCurrent());
        // The listener was told three times: two adds and one next; the ignored select adds
        // nothing.
        assertEquals(3, shown.size());
    }
}
