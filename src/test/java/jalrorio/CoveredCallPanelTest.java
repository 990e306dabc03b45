/*
 * Tests that the covered-call panel turns a chosen maturity and a typed share count into a two-leg
 * order on its combo view, and that an empty share count gives no order. Each test builds
 * contracts with contract and wraps them in a panel with panelOver. It then sets the panel's
 * maturity combo and share field, calls OrderHost.place on the panel's host, and reads the legs
 * back from the view's options.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jfix.InstrumentType;

public class CoveredCallPanelTest {

    /**
     * Every contract is XYZ on CBOE in USD. Maturity, right and strike are set only for options,
     * so for a stock the right and strike arguments are ignored.
     */
    private static Contract contract(InstrumentType type, char right, double strike) {
        Contract c = new Contract();
        c.setSymbol("XYZ");
        c.setSecType(type);
        c.setExchange("CBOE");
        c.setCurrency("USD");
        if (type == InstrumentType.OPTION) {
            c.setMaturityMonth("JAN27");
            c.setRight(right);
            c.setStrike(strike);
        }
        return c;
    }

    private static CoveredCallPanel panelOver(Contract[] contracts) {
        DefList defs = new DefList();
        for (int i = 0; i < contracts.length; i++) {
            defs.add(contracts[i]);
        }
        // An empty anonymous subclass gives a SecurityDefinition whose only content is the
        // contract list set on the next line.
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("XYZ", "CBOE", "USD");
        context.setDefinition(definition);
        // The panel is built on a strategy context over a combo view of this context, with null as
        // the view's second argument and the covered-call group.
        return new CoveredCallPanel(new StrategyContext(new ComboView(context, null)), StrategyGroups.COVERED_CALL);
    }

    @Test
    public void aCoveredCallSellsTheChosenCallAgainstTheTypedShares() {
        Contract stock = contract(InstrumentType.STOCK, (char) 0, 0);
        Contract call = contract(InstrumentType.OPTION, 'C', 100);
        // A put at the same strike and maturity sits beside the call, so the result shows that the
        // panel takes the call and not just any option of JAN27.
        CoveredCallPanel panel = panelOver(new Contract[] {stock, call, contract(InstrumentType.OPTION, 'P', 100)});

        panel.legOneCombo.setSelectedItem("JAN27");
        panel.stockField.setText("100");
        OrderHost.place(panel.getHost());

        OrderOptions legs = panel.getView().getOptions();
        assertEquals(2, legs.getLegCount());
        assertEquals(call, legs.getLeg(0).getContract());
        // The call leg comes first with side '2', the side the test name calls selling.
        assertEquals('2', legs.getLeg(0).getSide());
        assertEquals(stock, legs.getLeg(1).getContract());
        // The stock comes second with side '1' and the 100 typed into the share field as its
        // quantity.
        assertEquals('1', legs.getLeg(1).getSide());
        assertEquals(100, legs.getLeg(1).getQuantity());
    }

    @Test
    public void aMissingShareRatioIsRefused() {
        CoveredCallPanel panel = panelOver(new Contract[] {contract(InstrumentType.STOCK, (char) 0, 0),
                contract(InstrumentType.OPTION, 'C', 100)});

        panel.legOneCombo.setSelectedItem("JAN27");
        // An empty share field is the missing ratio. Placing then leaves the view without options,
        // so getOptions returns null.
        panel.stockField.setText("");
        OrderHost.place(panel.getHost());
        assertNull(panel.getView().getOptions());
    }
}
