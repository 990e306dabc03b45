/*
 * Checks the hotkey manager's bindings and how it shows them. Key strokes and mouse clicks are
 * bound to actions, then found again from events built from real AWT events. Modifier masks from
 * AWT events are turned into the manager's own bits. Key text lists the modifiers in a fixed
 * order. Registering a popup or toolbar puts the bound keys on its items, and releasing the helper
 * takes them off again.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import feature.selector.MenuHelper;

import org.junit.Test;

public class HotkeyMgrTest {
    /**
     * One panel serves as the source of every event; the source plays no part in matching.
     */
    private static final JPanel SOURCE = new JPanel();

    /**
     * Each call gives a new action with the given name, so actions compare by identity.
     */
    private static HotkeyAction action(String name) {
        return new HotkeyAction(name) {
            private static final long serialVersionUID = 1L;
        };
    }

    /**
     * Builds a key press with the given AWT modifier mask.
     */
    private static KeyEvent key(int code, int modifiers) {
        return new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0L, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    }

    /**
     * Builds a click at (1, 1) with the given modifiers, click count and button.
     */
    private static MouseEvent click(int modifiers, int clicks, int button) {
        return new MouseEvent(SOURCE, MouseEvent.MOUSE_CLICKED, 0L, modifiers, 1, 1, clicks, false, button);
    }

    @Test
    public void aPressedKeyFindsTheActionBoundToItsStroke() {
        HotkeyMgr mgr = new HotkeyMgr();
        HotkeyAction ticket = action("ticket");
        mgr.bind(new HotkeyEvent(KeyEvent.VK_T, HotkeyEvent.CTRL), ticket);

        // A stroke bound with the manager's CTRL bit matches a key event with the AWT
        // CTRL_DOWN_MASK, so the two mask forms are converted before matching.
        HotkeyEvent pressed = new HotkeyEvent(key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK));
        assertTrue(pressed.isKeyEvent());
        assertSame(ticket, mgr.findAction(pressed));
        // actionFor finds the same action as findAction for this bound stroke.
        assertSame(ticket, mgr.actionFor(pressed));
        // Other modifiers or another key are another stroke.
        assertNull(mgr.findAction(new HotkeyEvent(key(KeyEvent.VK_T, InputEvent.SHIFT_DOWN_MASK))));
        assertNull(mgr.findAction(new HotkeyEvent(key(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK))));
        // handle returns false when no action is bound to the key.
        assertFalse(mgr.handle(new HotkeyEvent(key(KeyEvent.VK_R, 0))));

        // unbindAll removes every binding of the action, and with only one bound the manager is
        // then empty.
        mgr.unbindAll(ticket);
        assertTrue(mgr.isEmpty());
    }

    @Test
    public void modifiersAreMaskedShiftCtrlMetaAlt() {
        // maskOf turns the AWT Shift and Alt masks into the manager's SHIFT and ALT bits.
        assertEquals(HotkeyEvent.SHIFT | HotkeyEvent.ALT,
                HotkeyEvent.maskOf(key(KeyEvent.VK_A, InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK)));
        // 11 holds the Ctrl, Alt and Shift bits, and the text names them in that order before the
        // key.
        assertEquals("Ctrl+Alt+Shift+A", new HotkeyEvent(KeyEvent.VK_A, 11).keyText());
    }

    @Test
    public void clicksMatchByCellAndShowTheirText() {
        HotkeyMgr mgr = new HotkeyMgr();
        HotkeyAction buy = action("buy");
        HotkeyAction sell = action("sell");
        // The last two arguments give the cell. Buy and the Shift click share cell 7, 3, while the
        // third binding is on cell 8, 3.
        mgr.bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 2, 7, 3), buy);
        mgr.bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, HotkeyEvent.SHIFT, 1, 7, 3), sell);
        mgr.bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 2, 8, 3), sell);

        // An unmodified double click on cell 7, 3 finds buy, not the Shift single click bound to
        // the same cell.
        HotkeyMouseEvent doubleClick = new HotkeyMouseEvent(click(0, 2, MouseEvent.BUTTON1), 7, 3);
        assertSame(buy, mgr.findAction(doubleClick));
        // The same click in another row context is not bound.
        assertNull(mgr.findAction(new HotkeyMouseEvent(click(0, 2, MouseEvent.BUTTON1), 7, 1)));

        // matching gives every binding on the clicked cell, whatever its click count or modifiers,
        // and leaves out the one on cell 8, 3.
        HotkeyMouseEvent[] tips = mgr.matching(doubleClick);
        assertEquals(2, tips.length);
        assertEquals("Left Double Click", tips[0].keyText());
        assertEquals("Shift+Left Click", tips[1].keyText());
        // A cell with no bindings gives null, not an empty array.
        assertNull(mgr.matching(new HotkeyMouseEvent(click(0, 1, MouseEvent.BUTTON3), 9, 3)));
    }

    @Test
    public void aRegisteredPopupShowsTheKeysOfItsItemsUntilReleased() {
        HotkeyMgr mgr = new HotkeyMgr();
        HotkeyAction ticket = action("ticket");
        HotkeyAction cancel = action("cancel");
        mgr.bind(new HotkeyEvent(KeyEvent.VK_T, HotkeyEvent.CTRL), ticket);
        mgr.bind(new HotkeyEvent(KeyEvent.VK_DELETE, HotkeyEvent.SHIFT), cancel);
        // The popup holds one item directly and one inside a submenu.
        JPopupMenu popup = new JPopupMenu();
        JMenuItem ticketItem = ticket.createMenuItem(mgr);
        popup.add(ticketItem);
        JMenu submenu = new JMenu("more");
        JMenuItem cancelItem = cancel.createMenuItem(mgr);
        submenu.add(cancelItem);
        popup.add(submenu);

        MenuHelper helper = new MenuHelper();
        // register shows the bound stroke as the accelerator of the popup's own items.
        mgr.getMenuRegistry().register(popup, helper);
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK), ticketItem.getAccelerator());
        // A submenu is registered on its own, or with registerNested.
        assertNull(cancelItem.getAccelerator());
        // registerNested also reaches items inside submenus.
        mgr.getMenuRegistry().registerNested(popup, helper);
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK), cancelItem.getAccelerator());

        // Releasing the helper takes the accelerators off the items that registration set, nested
        // ones included.
        helper.release();
        assertNull(ticketItem.getAccelerator());
        assertNull(cancelItem.getAccelerator());
    }

    @Test
    public void aRegisteredToolbarShowsTheKeysOfItsButtonsUntilReleased() {
        HotkeyMgr mgr = new HotkeyMgr();
        HotkeyAction ticket = action("ticket");
        mgr.bind(new HotkeyEvent(KeyEvent.VK_T, HotkeyEvent.CTRL), ticket);
        JToolBar toolbar = new JToolBar();
        // The toolbar button comes from an action tied to the manager and the ticket action.
        JButton button = toolbar.add(new trader.action.HotkeyedAction(mgr, ticket, "Ticket"));
        button.setToolTipText("Order ticket");

        MenuHelper helper = new MenuHelper();
        mgr.getRegistry().register(toolbar, helper);
        // Registration adds the bound key's text in parentheses after the tooltip.
        assertEquals("Order ticket (" + new HotkeyEvent(KeyEvent.VK_T, HotkeyEvent.CTRL).keyText() + ")", button.getToolTipText());

        // Releasing the helper puts back the tooltip as it was before registration.
        helper.release();
        assertEquals("Order ticket", button.getToolTipText());
    }
}
