/*
 * Checks that an OrderTypeEditor offered LIMIT and MARKET reports a type set on it, and that NONE,
 * which is not among them, is still reported by getOrderType while no type is selected.
 */
package veldaren;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import syvivio.OrderTypes;

public class OrderTypeEditorTest {

    @Test
    public void orderTypeWithoutSelectionIsNone() {
        OrderTypeEditor editor = new OrderTypeEditor(OrderTypes.LIMIT, OrderTypes.MARKET);
        editor.setOrderType(OrderTypes.MARKET);
        assertSame(OrderTypes.MARKET, editor.getOrderType());
        editor.setOrderType(OrderTypes.NONE);
        assertSame(OrderTypes.NONE, editor.getOrderType());
        assertNull(editor.getSelectedType());
    }
}
