/*
 * Runs private hotkey actions against the shared application context. Each market data test marks
 * an instrument as in use so that its data is requested, runs an action, then checks whether the
 * request is there. Disconnecting drops the requests until a refresh asks for them again, and the
 * toggle task switches them off and on. The dividend query test sends the log to a temporary file
 * and reads what the query wrote with nothing selected.
 */
package pelbetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import elrelin.Contract;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PrivateHotkeysTest {

    /**
     * Builds a new set of private hotkeys and finds the action whose key code equals the given
     * character; the test fails if none does.
     */
    private static HotkeyAction actionOf(char key) {
        Hotkey[] hotkeys = new PrivateHotkeys().getHotkeys();
        for (int i = 0; i < hotkeys.length; i++) {
            if (hotkeys[i].getKeyCode() == key) {
                return hotkeys[i].getAction();
            }
        }
        throw new AssertionError("no private hotkey " + key);
    }

    /**
     * Gives the instrument a listener and refreshes market data, which makes the manager request
     * it, as each test checks first.
     */
    private static Instrument2 usedInstrument(AppContext context, int conid) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setSymbol("IBM");
        contract.setSecType(InstrumentType.STOCK);
        Instrument2 instrument = context.getInstruments().lookup(contract);
        instrument.addListener(new Object());
        context.getMarketDataManager().refresh();
        return instrument;
    }

    /** Runs on the event thread, as the syncs that the changes post do, so none runs in between. */
    @Test
    public void theMarketDataDisconnectDropsTheRequestsUntilTheDataIsAskedForAgain() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppContext context = AppContext.getInstance();
                // Each test uses its own contract id, so requests left on the shared context by
                // one test cannot satisfy another.
                Instrument2 instrument = usedInstrument(context, 91001);
                assertTrue(context.getMarketDataManager().isRequested(instrument));

                actionOf('F').execute(context, null);
                // The 'F' action drops the data request of an instrument that is still in use.
                assertFalse(context.getMarketDataManager().isRequested(instrument));

                // A refresh asks for the data again, so the drop lasts only until then.
                context.getMarketDataManager().refresh();
                assertTrue(context.getMarketDataManager().isRequested(instrument));
            }
        });
    }

    @Test
    public void theOlympiadToggleSwitchesTheQuotesOffAndOnAgain() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppContext context = AppContext.getInstance();
                Instrument2 instrument = usedInstrument(context, 91002);
                OlympiadToggleTask toggle = new OlympiadToggleTask(actionOf('-'), context);

                // The first run switches the quotes off and the second switches them back on, so
                // the task flips a state each time it runs.
                toggle.run();
                assertFalse(context.getMarketDataManager().isRequested(instrument));
                toggle.run();
                assertTrue(context.getMarketDataManager().isRequested(instrument));
            }
        });
    }

    /** With nothing selected the dividend query only asks for a selection; it sends no request. */
    @Test
    public void theDividendQueryWithNothingSelectedAsksForASelectionOnly() throws Exception {
        File log = File.createTempFile("hotkeys", ".log");
        log.deleteOnExit();
        // The previous log file is kept and put back in finally, so later tests log where they did
        // before.
        String previous = AdjustmentSettings.getLogFile();
        AdjustmentSettings.setLogFile(log.getPath());
        try {
            AppContext context = AppContext.getInstance();
            // The query is only tested with nothing selected.
            assertNull(context.getSelection().getInstrument());
            actionOf('D').execute(context, null);
        } finally {
            AdjustmentSettings.setLogFile(previous);
        }
        // The log is read after the setting is restored: it must hold the selection prompt and not
        // the failure text.
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text, text.contains("select ec"));
        assertFalse(text, text.contains("efp dividend query failed"));
    }
}
