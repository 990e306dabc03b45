/*
 * Tests the strangle view against a combo view of XYZ options. Distinct put and call strikes
 * enable the order bar and give a two-leg order, put then call, both on side '1'. Equal strikes
 * disable the bar and placing leaves no options. Each test sets the maturity and both strikes
 * through the view's boxes and places through an OrderHost made on the same view.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jfix.InstrumentType;

public class StrangleViewTest {

    /**
     * Every option is an XYZ JAN27 contract on CBOE in USD; only right and strike vary.
     */
    private static Contract option(char right, double strike) {
        Contract c = new Contract();
        c.setSymbol("XYZ");
        c.setSecType(InstrumentType.OPTION);
        c.setExchange("CBOE");
        c.setCurrency("USD");
        c.setMaturityMonth("JAN27");
        c.setRight(right);
        c.setStrike(strike);
        return c;
    }

    /**
     * Same set-up as the other panel tests: the definition's contracts are the given ones, in the
     * given order, under an XYZ/CBOE/USD context.
     */
    private static ComboView viewOf(Contract[] contracts) {
        DefList defs = new DefList();
        for (int i = 0; i < contracts.length; i++) {
            defs.add(contracts[i]);
        }
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("XYZ", "CBOE", "USD");
        context.setDefinition(definition);
        return new ComboView(context, null);
    }

    @Test
    public void placingTheStrangleGivesTheViewAPutAndACallOfTheChosenStrikes() {
        Contract put90 = option('P', 90);
        Contract call100 = option('C', 100);
        // Both rights exist at both strikes 90 and 100. The assertions therefore show that the put
        // leg takes the strike given for the put and the call leg the one given for the call, not
        // just any option at those strikes.
        ComboView view = viewOf(new Contract[] {put90, option('P', 100), option('C', 90), call100});
        OrderHost host = new OrderHost(view);
        StrangleView strangle = new StrangleView(host);

        // The maturity "JAN27" goes into putStrikeBox, and the strikes go into putQuantityBox and
        // callQuantityBox as "90.0" and "100.0", the way the double strikes print.
        strangle.putStrikeBox.setSelectedItem("JAN27");
        strangle.putQuantityBox.setSelectedItem("90.0");
        strangle.callQuantityBox.setSelectedItem("100.0");
        // The bar is checked before placing: choosing strikes alone is enough to enable it.
        assertTrue(view.getOrderBar().isOrderEnabled());
        OrderHost.place(host);

        OrderOptions legs = view.getOptions();
        assertEquals(2, legs.getLegCount());
        assertEquals(put90, legs.getLeg(0).getContract());
        assertEquals(call100, legs.getLeg(1).getContract());
        // Both legs carry side '1`.
        assertEquals('1', legs.getLeg(0).getSide());
        assertEquals('1', legs.getLeg(1).getSide());
    }

    @Test
    public void theSameStrikeForBothLegsIsRefused() {
        ComboView view = viewOf(new Contract[] {option('P', 90), option('C', 90)});
        OrderHost host = new OrderHost(view);
        StrangleView strangle = new StrangleView(host);

        strangle.putStrikeBox.setSelectedItem("JAN27");
        strangle.putQuantityBox.setSelectedItem("90.0");
        // Put and call strike are both 90.0, which leaves the order bar disabled; placing then
        // sets no options, so getOptions is null.
        strangle.callQuantityBox.setSelectedItem("90.0");
        assertFalse(view.getOrderBar().isOrderEnabled());
        OrderHost.place(host);
        assertNull(view.getOptions());
    }
}
