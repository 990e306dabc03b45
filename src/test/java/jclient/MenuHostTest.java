/*
 * Checks the contract menu's host: a menu of a reduced flavour limits its company search to the
 * security types it offers, and a typed text is carried into the search field of the lookup menu
 * once it is prepared.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTextField;

import elrelin.DefList;
import elrelin.SecDefRequester;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.MenuFilter;
import jfix.ContractSearchResult;
import jfix.InstrumentType;

import org.junit.Test;

public class MenuHostTest {

    /**
     * Builds a search result on SMART in USD with the symbol as its name, so only the symbol and
     * type vary.
     */
    private static ContractSearchResult found(String symbol, InstrumentType type) {
        return new ContractSearchResult(1, symbol, type, "SMART", "USD", symbol);
    }

    @Test
    public void aCompanySearchOfAReducedMenuOffersOnlyTheTypesTheMenuOffers() {
        // The default flavour's scope accepts an index, but the algo trader flavour's scope
        // rejects index and cash results and keeps stocks.
        MenuFilter all = new MenuHost((Component) null, ContractMenuFlavour.DEFAULT).getSearchScope();
        MenuFilter reduced = new MenuHost((Component) null, ContractMenuFlavour.ALGO_TRADER).getSearchScope();
        assertTrue(all.accepts(found("SPX", InstrumentType.INDEX)));
        assertFalse(reduced.accepts(found("SPX", InstrumentType.INDEX)));
        assertFalse(reduced.accepts(found("EUR", InstrumentType.CASH)));
        assertTrue(reduced.accepts(found("IBM", InstrumentType.STK)));
    }

    /**
     * Searches depth-first through nested containers and returns the first text field found, or
     * null when there is none.
     */
    private static JTextField fieldIn(Container container) {
        for (Component c : container.getComponents()) {
            JTextField field = c instanceof JTextField ? (JTextField) c : c instanceof Container ? fieldIn((Container) c) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** The lookup menu of a typed text offers, below its types, the search by company name of that text. */
    @Test
    public void theLookupMenuOffersTheCompanySearchOfItsText() {
        // The requester returns no window and requests nothing, which is enough for prepare to
        // build the menu content.
        MenuHost menu = new MenuHost(new SecDefRequester() {
            public Window getWindow() {
                return null;
            }

            public void requestDefs(Locator context, DefList list, OrderActionHandler ah) {
            }
        }, ContractMenuFlavour.DEFAULT);
        menu.setSearchText("Intern");
        assertTrue(menu.prepare());
        // After prepare succeeds, the search field in the content holds the typed text.
        assertEquals("Intern", fieldIn(menu.getContent()).getText());
    }
}
