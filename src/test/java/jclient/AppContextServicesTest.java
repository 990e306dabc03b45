/*
 * Exercises two services of the shared session. The first is the listener registry, whose
 * registration for a row ends when that row is disposed. The second is the currency closer, which
 * turns a foreign-currency cash balance into a market order against the user's base currency; that
 * order is then found in the order manager's list.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jalrotor.CurrencyPosition;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.common.RowListener;

public class AppContextServicesTest {

    /** A row's listener hears the row types of the session until the row is disposed. */
    @Test
    public void aRowTypeListenerIsDroppedWhenItsRowIsDisposed() {
        final List heard = new ArrayList();
        SessionListeners registry = AppContext.getInstance().getListenerRegistry();
        // register returns the row handle whose disposal unhooks this listener.
        RowListener row = registry.register(new RowTypeListener() {
            public void onRowType(InstrumentType type) { heard.add(type); }
        });
        registry.onRowType(InstrumentType.FUTURE);
        // Because the row is disposed between the two broadcasts, only FUTURE may be recorded and
        // CASH must not be.
        row.onRowDisposed();
        registry.onRowType(InstrumentType.CASH);
        assertEquals(1, heard.size());
        assertEquals(InstrumentType.FUTURE, heard.get(0));
    }

    /** A long position in another currency is closed by a market sell of that currency against the base one. */
    @Test
    public void closingACurrencyPositionSellsItIntoTheBaseCurrency() {
        AppContext context = AppContext.getInstance();
        context.getUser().setBaseCurrency("USD");
        CurrencyPosition position = new CurrencyPosition();
        position.setCurrency("EUR");
        position.setCashBalance(1250.4);
        position.setAccountCode("DU7");
        // The order is not returned by the call, so it is searched for afterwards by its
        // instrument.
        context.getCurrencyCloser().closePosition(null, position);
        Order order = null;
        for (Object o : context.getOrderManager().getOrders()) {
            Order each = (Order) o;
            // The closing order is matched as EUR priced in USD; if several match, the last one
            // wins.
            if ("EUR".equals(each.getInstrument().getSymbol()) && "USD".equals(each.getInstrument().getCurrency())) {
                order = each;
            }
        }
        assertNotNull(order);
        assertEquals(Order.SELL, order.getSide());
        // A balance of 1250.4 gives a size of 1250, so the fraction does not reach the order.
        assertEquals(1250, order.getSize());
        assertEquals(OrderTypes.MARKET, order.getOrderType());
        assertEquals("DU7", order.getAccount());
    }
}
