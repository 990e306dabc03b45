package norrivio.components;

import static org.junit.Assert.fail;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import norrivio.attribs.Volatility;

import syvivio.OrderTypes;

import trader.common.FilterException;

public class AttributeFieldTest {

    /** The volatility ticket checks the typed text before it saves it: text that is no number stops the save. */
    @Test
    public void validateRejectsTextTheAttributeCannotParse() throws FilterException {
        Instrument2 contract = new Instrument2(null, 0, null);
        Order order = new Order(contract);
        order.getAttributes().setOrderType(OrderTypes.VOL);
        AttributeField field = new AttributeField(Volatility.INSTANCE);
        field.setText("25.5");
        field.validate(order, contract, OrderTypes.VOL, null);
        field.setText("abc");
        try {
            field.validate(order, contract, OrderTypes.VOL, null);
            fail("text that is no number must not pass");
        } catch (FilterException expected) {
        }
    }
}
