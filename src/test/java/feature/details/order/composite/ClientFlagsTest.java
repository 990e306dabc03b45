/*
 * Checks how ClientFlags.apply fills an algo attribute from a message that wraps an order. A value
 * the order's algo strategy holds replaces the attribute's default. An attribute the order does
 * not hold ends with no value, even though it had a default. A disabled attribute with a list of
 * choices takes the first choice. Adding the attribute to the message writes its value back into
 * the order.
 */
package feature.details.order.composite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import feature.details.common.BaseMessage;

import jclient.Order;

import norrivio.algo.AlgoAttribute;

public class ClientFlagsTest {

    @Test
    public void attributeTakesTheOrdersValueThenItsDefaultOnlyWhenTheUserDoesNotSetIt() {
        Order order = new Order();
        order.getAlgoStrategy().setValue("startTime", "09:45");
        BaseMessage message = new BaseMessage(order);

        AlgoAttribute held = new AlgoAttribute("startTime", "09:30");
        ClientFlags.apply(message, held);
        // The order's "09:45" wins over the attribute's "09:30".
        assertEquals("09:45", held.getValue());

        AlgoAttribute userSet = new AlgoAttribute("maxPctVol", "0.1");
        ClientFlags.apply(message, userSet);
        // The order holds no maxPctVol, and the default "0.1" is not kept, so the value ends as
        // null.
        assertNull(userSet.getValue());

        AlgoAttribute listed = new AlgoAttribute("strategy", null);
        listed.setEnabled(false);
        listed.setValues(null, Arrays.asList(new Object[] { "Passive", "Aggressive" }));
        ClientFlags.apply(message, listed);
        // Disabled, with no value and the choices Passive and Aggressive, the attribute takes the
        // first choice.
        assertEquals("Passive", listed.getValue());

        message.addAttribute(listed);
        // addAttribute writes the attribute's value into the order's algo strategy.
        assertEquals("Passive", order.getAlgoStrategy().getValue("strategy"));
    }
}
