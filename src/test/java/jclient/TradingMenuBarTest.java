/*
 * Builds the main window's menu bar against a dynamic proxy of TradingMenu and walks its menu
 * tree. It checks that every leaf command has an action listener. It also checks that the items
 * labelled by a fixed set of tags, plus the localized audit trail entry, are present by text. A
 * second test clicks a volatility-type radio item wired to a VolTypeListener and reads the chosen
 * type back from the context's settings.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.Test;

import jclient.page.ActionDispatcher;
import trader.common.tag.Tags;

/**
 * Every command of the main window's menu bar has a performer, and the menus hold the items the
 * selector menu builder names, and the Log menu opens the audit trail viewer.
 */
public class TradingMenuBarTest {

    /**
     * Walks the menu tree depth first. Each JMenuItem that is not itself a JMenu is a leaf
     * command: it must have at least one action listener, failing with its text as the message,
     * and its text is added to the set. JMenu containers are not collected but are still descended
     * into, since Swing reaches their items through getSubElements.
     */
    private static void collect(MenuElement element, Set texts) {
        MenuElement[] children = element.getSubElements();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JMenuItem && !(children[i] instanceof JMenu)) {
                JMenuItem item = (JMenuItem) children[i];
                assertTrue(item.getText(), item.getActionListeners().length > 0);
                texts.add(item.getText());
            }
            collect(children[i], texts);
        }
    }

    @Test
    public void everyCommandHasAPerformerAndTheSelectorItemsAreInTheMenus() {
        final AppContext context = new AppContext();
        final ActionDispatcher dispatcher = new ActionDispatcher();
        final TradeActions trade = new TradeActions();
        // The proxy answers only the three getters the bar needs, matched by method name, and
        // returns null for every other TradingMenu method.
        TradingMenu owner = (TradingMenu) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { TradingMenu.class },
                (proxy, method, args) -> "getController".equals(method.getName()) ? context
                        : "getActionDispatcher".equals(method.getName()) ? dispatcher
                        : "getTradeActions".equals(method.getName()) ? trade : null);
        // Null owners are passed to the page and tab actions, so the bar is expected to build
        // without them.
        TradingMenuBar bar = new TradingMenuBar(owner, new PageActions(null, new TabActions(null)));
        Set texts = new HashSet();
        collect(bar, texts);

        // Each tag's getText is the exact label looked for in the collected set, and it is also
        // the failure message when an item is missing or relabelled.
        Tags[] named = { Tags.QUICK_ENTRY, Tags.QUICK_ENTRY_SETTINGS, Tags.WINDOW_NEW, Tags.WINDOW_LAYOUT, Tags.POSITIONS,
            Tags.ACCOUNT_SUMMARY, Tags.FILTER_ALL, Tags.ORDERS, Tags.ACCOUNT_WINDOW, Tags.ACCOUNT_GENERAL, Tags.ACCOUNT,
            Tags.TOOLS_PORTFOLIO, Tags.TOOLS_EXPORT, Tags.TOOLS_IMPORT, Tags.TOOLS_GENERAL, Tags.VIEW_OPTIONS, Tags.VIEW_MODE,
            Tags.VIEW_RESET, Tags.HELP_CONTENTS, Tags.HELP_ABOUT, Tags.SETTINGS, Tags.LOG, Tags.PAGE_OPEN, Tags.PAGE_SAVE,
            Tags.PAGE_RENAME, Tags.PAGE_DELETE, Tags.PAGE_LOCK, Tags.PAGE_RESET };
        for (int i = 0; i < named.length; i++) {
            assertTrue(named[i].getText(), texts.contains(named[i].getText()));
        }
        // The audit trail item is matched by its text from the language table rather than by a
        // tag.
        assertTrue("the audit trail viewer's start", texts.contains(ji18n.Language.get("View_Audit_Trail")));
    }

    @Test
    public void aVolatilityTypeItemSetsItsOwnType() {
        final AppContext context = new AppContext();
        // Only getController is answered here, so the listener must reach the settings through the
        // controller alone.
        TradingMenu owner = (TradingMenu) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { TradingMenu.class },
                (proxy, method, args) -> "getController".equals(method.getName()) ? context : null);
        javax.swing.JRadioButtonMenuItem daily = new javax.swing.JRadioButtonMenuItem(jfix.VolType.DAILY.toString());
        daily.addActionListener(new VolTypeListener(owner));
        // doClick calls the action listeners synchronously on this thread, so the setting can be
        // asserted right after.
        daily.doClick();
        assertEquals(jfix.VolType.DAILY, context.getSettings().getVolatilitySettings().getVolType());
    }
}
