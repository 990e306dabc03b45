/*
 * Saves hotkey managers as XML and parses the XML into fresh managers. The main window test starts
 * from the defaults, binds two keys and removes a default one, then checks that the reloaded
 * manager keeps each change along with an unchanged default click. The click trader test checks
 * that its two default order clicks come back with their actions' names and sides.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

/**
 * The hotkeys the user binds and removes on the main window are written as the settings file
 * writes them and bound again when the next session reads it.
 */
public class HotkeysKeptTest {

    @Test
    public void boundAndRemovedKeysAreReadBack() throws Exception {
        MainWinHotkeyMgr mgr = new MainWinHotkeyMgr();
        // Defaults go in first, so the later bindings and the removal are changes against them.
        mgr.initDefaults(null);
        mgr.bind(new HotkeyEvent(KeyEvent.VK_F5, 0), new ShowAccountAction());
        mgr.bind(new HotkeyEvent(KeyEvent.VK_E, HotkeyEvent.CTRL), new ShowExecutionsAction(false));
        // Ctrl+D is removed; the reload checks that it stays unbound.
        mgr.unbind(new HotkeyEvent(KeyEvent.VK_D, HotkeyEvent.CTRL));

        MainWinHotkeyMgr kept = new MainWinHotkeyMgr();
        XmlParser.parse(kept, XmlGenerator.getXml(mgr));
        // Defaults are applied after the saved XML is parsed, and the removed Ctrl+D stays
        // unbound, so the saved state wins over the defaults.
        kept.initDefaults(null);
        assertTrue(kept.findAction(new HotkeyEvent(KeyEvent.VK_F5, 0)) instanceof ShowAccountAction);
        assertNull(kept.findAction(new HotkeyEvent(KeyEvent.VK_D, HotkeyEvent.CTRL)));
        assertTrue(kept.findAction(new HotkeyEvent(KeyEvent.VK_E, HotkeyEvent.CTRL)) instanceof ShowExecutionsAction);
        // The default mouse binding on the ask price column is still there after the reload.
        assertTrue(kept.findAction(new HotkeyMouseEvent(1, 0, 1, new jcolumn.AskPriceColumn().getId(), 2)) instanceof DefaultBuyAction);
        // The reloaded manager ends with 10 bindings.
        assertEquals(10, kept.getEvents().length);
    }

    @Test
    public void theClickTradersOrderClicksAreReadBack() throws Exception {
        ClickTraderHotkeyMgr mgr = new ClickTraderHotkeyMgr();
        mgr.initDefaults();

        ClickTraderHotkeyMgr kept = new ClickTraderHotkeyMgr();
        XmlParser.parse(kept, XmlGenerator.getXml(mgr));
        HotkeyEvent[] events = kept.getEvents();
        assertEquals(2, events.length);
        // The second event's action is a create-order action named Sell whose creator still has
        // the sell side.
        CreateOrderAction sell = (CreateOrderAction) kept.findAction(events[1]);
        assertEquals("Sell", sell.getName());
        assertEquals(jfix.OrderCodes.SELL_CODE, sell.getCreator().getSide());
    }
}
