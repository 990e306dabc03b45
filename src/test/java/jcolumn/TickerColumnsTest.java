/*
 * Tests ticker page columns against rows built from an instrument's market data. Change since open
 * is checked in both formats and in sort order. Other checks cover how a combination's negative
 * prices show, the blank implied volatility before data arrives, and the contract column's name or
 * section title. The scale columns are found by id in the pool, and an orders page's attribute
 * column has its header checked. The row helper gives each instrument fixed open, last, bid and
 * ask prices, so expected values can be worked out by hand.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;

import org.junit.Test;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;
import jclient.PriceMath;
import jclient.TickerRow;
import jfix.InstrumentType;
import jutils.AdjustmentSettings;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;

import trader.common.data.table.OrderRow;

public class TickerColumnsTest {

    private static TickerRow row(double open, double last) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        PriceMath prices = instrument.getMarketData();
        prices.setOpenPrice(open);
        prices.setLastPrice(last);
        // Bid is last less 1 and ask last plus 3, so a row with last 102 quotes 101 bid and 105
        // ask.
        prices.setBidPrice(last - 1);
        prices.setAskPrice(last + 3);
        TickerRow row = new TickerRow(new OrderData(null, null, false));
        // The instrument is attached after the row is built; the columns then reach its prices
        // through getOrder().
        row.attachEc(instrument);
        return row;
    }

    @Test
    public void changeSinceOpenShowsAndSortsByLastLessOpen() {
        ChangeSinceOpenColumn column = new ChangeSinceOpenColumn();
        column.initialize(null, new Layout(), 0);
        TickerRow up = row(100, 102);
        TickerRow down = row(50, 49.5);
        // No instrument is attached, so this row has no prices and its cell is null.
        TickerRow unquoted = new TickerRow(new OrderData(null, null, false));

        assertEquals(up.getOrder().getMarketData().formatChangeSinceOpen(up.getOrder().getPriceFormat(), false),
                column.getCellValue(up));
        assertNull(column.getCellValue(unquoted));
        Comparator byChange = column.getComparator();
        // The comparator ranks by last less open: down's 49.5 - 50 = -0.5 is below up's 102 - 100
        // = 2.
        assertTrue(byChange.compare(down, up) < 0);

        // After load the cell shows the change as a percent of the open: (102 - 100) / 100 gives
        // 2.00% and (49.5 - 50) / 50 gives -1.00%, and the sort order is unchanged.
        column.load();
        assertEquals("2.00%", column.getCellValue(up));
        assertEquals("-1.00%", column.getCellValue(down));
        assertTrue(column.getComparator().compare(down, up) < 0);
        column.save();
    }

    /** A combination (an EFP) may be worth less than nothing: its ask and last show as its bid does. */
    @Test
    public void aCombinationsNegativeAskAndLastShowAsItsBidDoes() {
        TickerRow efp = row(0, -1.1);
        // The row is marked a combination first, then its ask is set to -1.05; both cells are
        // expected to show the plain formatted price.
        efp.getOrder().setSecTypeCode(Instrument2.COMBO_CODE);
        efp.getOrder().getMarketData().setAskPrice(-1.05);
        assertEquals(AdjustmentSettings.formatPrice(-1.05), new AskPriceColumn().getDisplayValue(efp));
        assertEquals(AdjustmentSettings.formatPrice(-1.1), new LastPriceColumn().getDisplayValue(efp));
    }

    /** The option implied volatility column is blank (not the no-value marker) until the underlying's figure arrives. */
    @Test
    public void theOptionImpliedVolatilityColumnIsBlankUntilTheFigureArrives() {
        UnderlyingOptionImpliedVolatilityColumn column = new UnderlyingOptionImpliedVolatilityColumn();
        column.init(AppContext.getInstance(), new Layout(), 59);
        TickerRow row = row(100, 102);
        // Until an implied volatility is set the value is null; 0.25 then shows as 25.00%, its
        // percent to two decimals.
        assertNull(column.getValue(row));
        row.getOrder().getMarketData().setImpliedVolatility(0.25);
        assertEquals("25.00%", column.getValue(row));
    }

    @Test
    public void theContractColumnNamesTheRowsContractOrItsSectionTitle() {
        UnderlyingColumn column = new UnderlyingColumn();
        column.init(AppContext.getInstance(), new Layout(), 5);
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 8314, InstrumentType.OPTION), 0, null);
        instrument.setSymbol("IBM");
        TickerRow quoted = new TickerRow(new OrderData(null, null, false));
        quoted.attachEc(instrument);
        // The expected text follows the context's showsUnderlying setting: the full description
        // when it is on, otherwise the bare symbol.
        assertEquals(AppContext.getInstance().showsUnderlying() ? instrument.getDescription() : "IBM",
                column.getValue(quoted));

        TickerRow title = new TickerRow(new OrderData(null, null, false));
        // On a row with no instrument, setSecName succeeds and the name is shown as a title in
        // place of a contract; on a quoted row it returns false.
        assertTrue(title.setSecName("Tech stocks"));
        assertEquals("Tech stocks", column.getValue(title));
        assertFalse(quoted.setSecName("other"));
    }

    /** The layout editor offers a ticker page the scale columns, which show an order row's scale components. */
    @Test
    public void theLayoutEditorOffersTheScaleColumnsOfAnOrdersRow() {
        // Columns are found in the ticker pool by id; the test expects the one at 3950 to read the
        // scale increment and the one at 3960 the initial component size.
        Column increment = TickerColumns.getPool().findById(3950);
        Order order = new Order(new Instrument2(null, 0, null));
        order.getAttributes().set(ScaleInitialComponentSize.class, Integer.valueOf(100));
        order.getAttributes().set(ScaleIncrement.class, Double.valueOf(0.5));

        // Each check wraps the same order in a new OrderRow, so the values come from the order's
        // attributes.
        assertEquals(Double.valueOf(0.5), increment.getDisplayValue(new OrderRow(new OrderData(null, null, false), order)));
        assertEquals(Integer.valueOf(100), TickerColumns.getPool().findById(3960).getDisplayValue(
                new OrderRow(new OrderData(null, null, false), order)));
    }

    /** An orders page's attribute columns, such as the customer account, are headed by their attribute's name. */
    @Test
    public void anOrdersPagesAttributeColumnIsHeadedByItsAttribute() {
        // The codec's default layout supplies the order columns; the one found by id 3150 is
        // expected to be headed by the customer account attribute's label.
        Column account = ColumnCodec.DEFAULT.createLayout().getOrderColumns().findById(3150);
        assertEquals(norrivio.attribs.CustomerAccount.INSTANCE.getLabel(), account.getHeaderText());
    }
}
