/*
 * Checks SpreadAction.place and the strategy callback for resolved EFP combinations. place turns a
 * leg list into one buy order on an instrument whose combo info is that list, and gives null once
 * one leg is left. The wrapped callback passes the resolved instrument on and leaves it in the
 * shared combo registry, found by the two leg conids and IBEFP.
 */
package feature.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jalrorio.OrderOptions;
import jalrorio.strategy.BaseStrategy;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import trader.common.data.PositionCallback;

public class SpreadActionTest {

    /**
     * Each leg is an XYZ contract in USD; only conid and exchange differ.
     */
    private static Contract contract(int conid, String exchange) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol("XYZ");
        c.setExchange(exchange);
        c.setCurrency("USD");
        return c;
    }

    /** A spread is placed as a buy order of the quantity on the combination of its legs; one leg is no spread. */
    @Test
    public void aSpreadIsPlacedOnTheCombinationOfItsLegs() {
        OrderOptions legs = new OrderOptions();
        legs.addLeg(1, Order.BUY, contract(771001, "SMART"));
        legs.addLeg(1, Order.SELL, contract(771002, "ONE"));

        // The third argument, 3, becomes the order size.
        Order order = SpreadAction.place(legs, 0, 3, null);

        // The order's instrument holds the very OrderOptions object passed in.
        assertSame(legs, order.getInstrument().getComboInfo());
        assertEquals(3, order.getSize());
        // The order side is BUY though one leg sells; the per-leg sides stay in the legs.
        assertEquals(Order.BUY, order.getSide());

        // Removing index 1 leaves a single leg, which place answers with null.
        legs.removeLeg(1);
        assertNull(SpreadAction.place(legs, 0, 3, null));
    }

    /** The resolved EFP combination goes to the scanner's callback and is found in the combo registry by its legs. */
    @Test
    public void aResolvedEfpIsHandedOnAndKeptInTheRegistry() {
        final Instrument2[] told = new Instrument2[1];
        PositionCallback callback = new PositionCallback() {
            public void onInstrument(Instrument2 data) {
                told[0] = data;
            }
        };
        OrderOptions legs = new OrderOptions();
        legs.addLeg(1, Order.SELL, contract(772001, "SMART"));
        legs.addLeg(1, Order.BUY, contract(772002, "ONE"));
        DefList defs = new DefList();
        defs.add(contract(772003, "IBEFP"));
        // An anonymous subclass gives an instance to carry the one resolved contract.
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);

        // The default strategy wraps the callback, then receives the resolved definition along
        // with the legs.
        BaseStrategy.DEFAULT.wrap(callback).onSecurityResolved(definition, legs);

        assertSame(legs, told[0].getLegs());
        // find on the shared AppContext's registry must return the very instance handed to the
        // callback.
        assertSame(told[0], AppContext.getInstance().getComboRegistry().find(772001, 772002, "IBEFP"));
    }
}
