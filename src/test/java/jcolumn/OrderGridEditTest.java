/*
 * Tests that order grid columns turn typed cell text into order fields. A stop price is stored
 * when it parses; bad or empty text flags a message and keeps the old price. A volatility typed as
 * a percent is stored as a fraction, and the adjusted-price columns are not applicable to a ticker
 * row without an order. Each edit test builds an instrument with market rules, an order on it and
 * a priced row wrapping that order, then initialises the column with a fresh layout before
 * editing.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;
import jclient.TickerRow;
import jcolumn.adjusted.AdjustedStopPriceColumn;
import jcolumn.adjusted.AdjustedTrailingAmountColumn;
import jmarketrules.MarketRules;
import jtable.basic.EditState;
import syvivio.OrderTypes;
import trader.common.data.table.PricedRow;

public class OrderGridEditTest {

    @Test
    public void aStopPriceTypedInTheGridIsCheckedAndStored() {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setMarketRules(new MarketRules(null, 1, 1));
        Order order = new Order(contract);
        order.setOrderType(OrderTypes.STOP);
        PricedRow row = new PricedRow(new OrderData(null, null, false), order);
        StopPriceColumn column = new StopPriceColumn();
        // Each column here is initialised with a new layout before isApplicable or any edit is
        // called.
        column.init(null, new Layout(), 0);

        assertTrue(column.isApplicable(null, row));
        column.commitEdit(null, row, "10.5");
        assertEquals(10.5, order.getStopPrice(), 0);
        // The cell shows the order's own stop text, not the string that was typed.
        assertEquals(order.getStopText(), column.getValue(row));

        // messageShown is a static flag, so it is cleared before each edit whose rejection is
        // checked; otherwise an earlier message would pass the assertion.
        EditState.messageShown = false;
        // Text that does not parse is rejected: a message is flagged and the stored 10.5 is left
        // as it was.
        column.commitEdit(null, row, "ten");
        assertTrue(EditState.messageShown);
        assertEquals(10.5, order.getStopPrice(), 0);

        // a stop order keeps its stop price when the cell is emptied
        EditState.messageShown = false;
        column.commitEdit(null, row, "");
        assertTrue(EditState.messageShown);
        assertEquals(10.5, order.getStopPrice(), 0);
    }

    @Test
    public void aVolatilityTypedInTheGridIsAPercentAndIsStoredAsAFraction() {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setMarketRules(new MarketRules(null, 1, 1));
        Order order = new Order(contract);
        order.setOrderType(OrderTypes.VOL);
        PricedRow row = new PricedRow(new OrderData(null, null, false), order);
        OrdVolatilityColumn column = new OrdVolatilityColumn();
        column.init(null, new Layout(), 0);

        // The 25 is read as a percent, so 25 / 100 = 0.25 is stored; the comparison allows 1e-9
        // for floating point.
        column.applyEditValue(null, row, "25");
        assertEquals(0.25, order.getAttributes().getVolatility(), 1e-9);
    }

    @Test
    public void theAdjustedPriceCellsOfATickerRowWithoutAnOrderAreNotEditable() {
        // The row wraps order data only; no Order is placed in it.
        TickerRow row = new TickerRow(new OrderData(null, null, false));

        assertFalse(new AdjustedStopPriceColumn().isApplicable(null, row));
        assertFalse(new AdjustedTrailingAmountColumn().isApplicable(null, row));
    }
}
