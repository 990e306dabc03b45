/*
 * Checks how ComboOrderPanel builds a single stock future combination from the contracts in its
 * filter model. A stock plus a future gives a COMBO instrument with the stock leg first at
 * quantity one and the future second. A stock alone gives null and a message. applySelection
 * narrows the filter model to the chosen symbol. The AppContext combo registry is shared across
 * tests, so each test registers its own context and clears state where that matters.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jclient.AppContext;
import jclient.Instrument2;
import jfix.InstrumentType;

public class ComboOrderPanelTest {

    /**
     * All these contracts share symbol, exchange and currency; only futures get a maturity month.
     */
    private static Contract contract(InstrumentType type) {
        Contract c = new Contract();
        c.setSymbol("SSFX");
        c.setSecType(type);
        c.setExchange("SMART");
        c.setCurrency("USD");
        c.setMaturityMonth(type == InstrumentType.FUTURE ? "MAR27" : null);
        return c;
    }

    @Test
    public void aSingleStockFutureCombinationBuysOneShareAgainstTheChosenFuture() {
        Contract stock = contract(InstrumentType.STOCK);
        Contract future = contract(InstrumentType.FUTURE);
        DefList defs = new DefList();
        defs.add(stock);
        defs.add(future);
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("SSFX", "SMART", "USD");
        context.setDefinition(definition);
        AppContext.getInstance().getComboRegistry().putByParts("SSFX", "SMART", "USD", context);

        ComboOrderPanel panel = new ComboOrderPanel(null);
        // Only this test's contracts: other tests register combinations in the same session.
        panel.getFilterModel().clear();
        panel.getFilterModel().addAll(defs);
        // createCombination returns an Instrument2 whose legs are read back below.
        Instrument2 combination = panel.createCombination();

        assertEquals(InstrumentType.COMBO, combination.getInstrumentType());
        OrderOptions legs = combination.getLegs();
        assertEquals(2, legs.getLegCount());
        assertEquals(stock, legs.getLeg(0).getContract());
        // The stock leg's quantity is one.
        assertEquals(1, legs.getLeg(0).getQuantity());
        assertEquals(future, legs.getLeg(1).getContract());
    }

    /** A stock without single stock futures (MSFT) offers no future: Place tells so. */
    @Test
    public void aStockWithoutFuturesHasNoCombination() {
        // Clearing the registry first keeps combinations registered by other tests out of this
        // panel.
        AppContext.getInstance().getComboRegistry().clear();
        DefList defs = new DefList();
        defs.add(contract(InstrumentType.STOCK));
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("SSFX", "SMART", "USD");
        context.setDefinition(definition);
        AppContext.getInstance().getComboRegistry().putByParts("SSFX", "SMART", "USD", context);
        ComboOrderPanel panel = new ComboOrderPanel(null);

        // Without a future the panel returns null and puts non-blank text in its message label.
        assertNull(panel.createCombination());
        assertTrue(panel.getMessageLabel().getText().trim().length() > 0);
    }

    @Test
    public void theSymbolChosenInTheWindowNarrowsThePanelsContracts() {
        Contract other = contract(InstrumentType.STOCK);
        other.setSymbol("OTHX");
        DefList defs = new DefList();
        Contract another = contract(InstrumentType.STOCK);
        another.setSymbol("OTHY");
        defs.add(other);
        defs.add(another);
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("OTHX", "SMART", "USD");
        context.setDefinition(definition);
        AppContext.getInstance().getComboRegistry().putByParts("OTHX", "SMART", "USD", context);
        ComboOrderPanel panel = new ComboOrderPanel(null);

        // Of OTHX and OTHY, only the contract with the chosen symbol remains.
        ComboPanel.applySelection(panel, "OTHX");

        assertEquals(1, panel.getFilterModel().size());
        assertEquals(other, panel.getFilterModel().get(0));
    }
}
