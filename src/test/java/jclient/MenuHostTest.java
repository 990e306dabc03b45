package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.MenuFilter;
import jfix.ContractSearchResult;
import jfix.InstrumentType;

import org.junit.Test;

public class MenuHostTest {

    private static ContractSearchResult found(String symbol, InstrumentType type) {
        return new ContractSearchResult(1, symbol, type, "SMART", "USD", symbol);
    }

    @Test
    public void aCompanySearchOfAReducedMenuOffersOnlyTheTypesTheMenuOffers() {
        MenuFilter all = new MenuHost((Component) null, ContractMenuFlavour.DEFAULT).getSearchScope();
        MenuFilter reduced = new MenuHost((Component) null, ContractMenuFlavour.ALGO_TRADER).getSearchScope();
        assertTrue(all.accepts(found("SPX", InstrumentType.INDEX)));
        assertFalse(reduced.accepts(found("SPX", InstrumentType.INDEX)));
        assertFalse(reduced.accepts(found("EUR", InstrumentType.CASH)));
        assertTrue(reduced.accepts(found("IBM", InstrumentType.STK)));
    }
}
