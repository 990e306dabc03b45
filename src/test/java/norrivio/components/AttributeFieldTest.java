/*
 * Drives an attribute field the way an order ticket does: text is set, then validated against the
 * order and contract, or saved into and loaded back from the order. The volatility test checks
 * when text is rejected, which depends on whether the order is a volatility order. The scale test
 * checks that typed text and stored value differ by a factor taken from the contract's market
 * rules, and that a rejected save leaves the stored value alone.
 */
package norrivio.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.attribs.Volatility;
import norrivio.attribs.scale.ScaleIncrement;

import syvivio.OrderTypes;

import trader.common.FilterException;

public class AttributeFieldTest {

    /** The volatility ticket checks the typed text before it saves it: text that is no number, or none on a volatility order, stops the save. */
    @Test
    public void validateRejectsTextTheAttributeCannotParse() throws FilterException {
        // A contract built from nulls and zero is enough here, because only the typed text and the
        // order type decide the outcome.
        Instrument2 contract = new Instrument2(null, 0, null);
        Order order = new Order(contract);
        order.getAttributes().setOrderType(OrderTypes.VOL);
        AttributeField field = new AttributeField(Volatility.INSTANCE);
        field.setText("25.5");
        // Numeric text on a volatility order passes, so the later failures come from the text
        // alone.
        field.validate(order, contract, OrderTypes.VOL, null);
        field.setText("abc");
        try {
            field.validate(order, contract, OrderTypes.VOL, null);
            fail("text that is no number must not pass");
        } catch (FilterException expected) {
        }
        // Empty text is checked separately from unparsable text; the order type is set again
        // through the order itself before this check.
        field.setText("");
        order.setOrderType(OrderTypes.VOL);
        try {
            field.validate(order, contract, OrderTypes.VOL, null);
            fail("a volatility order needs a volatility");
        } catch (FilterException expected) {
        }
        // The same empty text passes once the order is a limit order, so a missing volatility is
        // an error only on volatility orders.
        order.setOrderType(OrderTypes.LIMIT);
        field.validate(order, contract, OrderTypes.LIMIT, null);
    }

    /** The scale ticket shows a stored increment as it takes typed text: in units of the contract's multiplier. */
    @Test
    public void aScaleIncrementIsShownAndReadInMultiplierUnits() throws FilterException {
        Instrument2 contract = new Instrument2(null, 0, null);
        // With the 100 given to these market rules, typed "5" is stored as 5 / 100 = 0.05.
        contract.setMarketRules(new MarketRules(null, 100, 1));
        Order order = new Order(contract);
        AttributeField field = new AttributeField(ScaleIncrement.instance);
        field.setText("5");
        field.save(order);
        assertEquals(0.05, ScaleIncrement.instance.getValue(order), 1e-12);

        // Loading turns 0.05 back into "5", and saving that text again still gives 0.05, so a load
        // and save round trip does not drift.
        field.load(order);
        assertEquals("5", field.getText());
        field.save(order);
        assertEquals(0.05, ScaleIncrement.instance.getValue(order), 1e-12);

        field.setText("0");
        try {
            field.save(order);
            fail("an increment must be above zero");
        } catch (FilterException expected) {
        }
        // The value is still 0.05 after the rejected "0", so a save that throws writes nothing to
        // the order.
        assertEquals(0.05, ScaleIncrement.instance.getValue(order), 1e-12);
    }
}
