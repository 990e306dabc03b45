/*
 * Checks that import lines build a page step by step. A PAGE line creates a new page and makes it
 * the target of the configuration, a header line after it adds a row, and a security definition
 * then adds the contract's session instrument below it with the given price.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jfix.InstrumentType;

public class LineImporterTest {

    @Test
    public void linesOfAPageStepGoToTheNewPageWithTheirPrice() {
        // A first page is imported under a separate configuration. The checks below use only the
        // second configuration's target.
        new LineImporter(new ConfigUtil(), "PAGE", "Tickers").importLines();
        ConfigUtil config = new ConfigUtil();
        new LineImporter(config, "PAGE", "Imported lines").importLines();
        TableRowKey target = ConfigUtil.getTarget(config);
        assertNotNull(target);
        OrderData page = target.getPanel();
        assertEquals("Imported lines", page.getPageName());
        // The imported page reports mode 6.
        assertEquals(6, page.getMode());
        // a header line after it goes to the new page, above the contracts that follow
        new LineImporter(config, "HED", "Tech stocks").importLines();
        assertEquals(1, page.getRowCount());

        Contract contract = new Contract();
        contract.setConid(8314);
        contract.setSymbol("IBM");
        contract.setSecType(InstrumentType.STOCK);
        DefList defs = new DefList();
        defs.add(contract);
        // The anonymous subclass gives a definition that carries just the one stock contract.
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        // The price 101.5 given to the importer becomes the instrument's anchor price.
        new LineImporter(config, null, 101.5).handle(definition, AppContext.getInstance(), null);

        // Row 0 is the header, with no instrument. Row 1 is the store's instrument for the
        // contract. The target column ends at 2.
        assertNull(page.getRowAt(0).getOrder());
        Instrument2 instrument = page.getRowAt(1).getOrder();
        assertSame(AppContext.getInstance().getInstruments().lookup(contract), instrument);
        assertEquals(101.5, instrument.getPriceAnchor().getPrice(), 0);
        assertEquals(2, target.column);
    }
}
