/*
 * Checks which legs ComboLegTableModel accepts. Two stocks in the same currency both join. Once
 * MAX_LEGS legs share one exchange and one description, a further leg is refused and the row count
 * stays the same.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import elrelin.Contract;
import jclient.AppContext;
import jfix.InstrumentType;

public class ComboLegTableModelTest {

    /**
     * Builds a USD contract; every other field comes from the arguments.
     */
    private static Contract contract(int conid, String symbol, InstrumentType type, String exchange,
                                     String description) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol(symbol);
        c.setSecType(type);
        c.setExchange(exchange);
        c.setCurrency("USD");
        c.setDescription(description);
        return c;
    }

    private static ComboLegTableModel model() {
        // Each model gets fresh options and labels, but AppContext is the shared instance.
        return new ComboLegTableModel(AppContext.getInstance(), new OrderOptions(), new FilterLabels());
    }

    @Test
    public void aSecondStockInTheSameCurrencyJoinsTheCombination() {
        ComboLegTableModel model = model();

        assertTrue(model.addLeg(1, '1', contract(8314, "IBM", InstrumentType.STOCK, "SMART", "IBM")));
        assertTrue(model.addLeg(1, '2', contract(272093, "MSFT", InstrumentType.STOCK, "SMART", "MSFT")));
        assertEquals(2, model.getRowCount());
    }

    @Test
    public void aFifthLegOnTheSameExchangeUnderTheSameDescriptionIsRefused() {
        ComboLegTableModel model = model();
        // Fills the model to MAX_LEGS with distinct ids and symbols, all on the same exchange
        // under the same description.
        for (int i = 0; i < ComboLegTableModel.MAX_LEGS; i++) {
            assertTrue(model.addLeg(1, '1', contract(4001 + i, "ES" + i, InstrumentType.MULTI_EXCHANGE, "GLOBEX", "E-mini")));
        }

        // addLeg reports the refusal by returning false.
        assertFalse(model.addLeg(1, '2', contract(4101, "ES9", InstrumentType.MULTI_EXCHANGE, "GLOBEX", "E-mini")));
        assertEquals(ComboLegTableModel.MAX_LEGS, model.getRowCount());
    }
}
