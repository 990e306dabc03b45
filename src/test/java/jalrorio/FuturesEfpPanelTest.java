/*
 * Checks that an EFP panel over a stock and a future of XYZ fills both symbol fields with XYZ.
 * When placed, it gives the view a future leg on side '1' and a stock leg on side '2`, whose
 * quantity is the combo instrument's multiplier of 100.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jclient.Instrument2;
import jfix.InstrumentType;

public class FuturesEfpPanelTest {

    /**
     * Every contract gets multiplier "100". Only a future gets a maturity month; other types get
     * null.
     */
    private static Contract contract(InstrumentType type, String exchange) {
        Contract c = new Contract();
        c.setSymbol("XYZ");
        c.setSecType(type);
        c.setExchange(exchange);
        c.setCurrency("USD");
        c.setMultiplier("100");
        c.setMaturityMonth(type == InstrumentType.FUTURE ? "MAR27" : null);
        return c;
    }

    @Test
    public void anEfpBuysTheFutureAgainstTheMultipliersSharesOfStock() {
        Contract stock = contract(InstrumentType.STOCK, "SMART");
        Contract future = contract(InstrumentType.FUTURE, "ONE");
        DefList defs = new DefList();
        defs.add(stock);
        defs.add(future);
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("XYZ", "ONE", "USD");
        context.setDefinition(definition);
        // The combo instrument's multiplier of 100 is what the stock leg's quantity is checked
        // against: 100 shares for the one future.
        Instrument2 combo = new Instrument2(null, 0, null);
        combo.setMultiplier(100);
        context.setContract(combo);
        ComboView view = new ComboView(context, null);
        FuturesEfpPanel panel = new FuturesEfpPanel(new ComboApp(view));

        // Both symbol fields already show XYZ right after construction, before any input or
        // placing.
        assertEquals("XYZ", panel.firstField.getText());
        assertEquals("XYZ", panel.secondField.getText());
        OrderHost.place(panel.getHost());

        OrderOptions legs = view.getOptions();
        assertEquals(2, legs.getLegCount());
        assertEquals(future, legs.getLeg(0).getContract());
        assertEquals('1', legs.getLeg(0).getSide());
        assertEquals(stock, legs.getLeg(1).getContract());
        assertEquals('2', legs.getLeg(1).getSide());
        assertEquals(100, legs.getLeg(1).getQuantity());
    }
}
