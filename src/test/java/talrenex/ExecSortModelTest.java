package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Test;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import jclient.AppContext;
import jfix.FieldDecoder;

public class ExecSortModelTest {

    /**
     * Expanded, the executions of an order get rows of their own under the order's row (which sums
     * them); collapsed, only the order's row is left.
     */
    @Test
    public void expandingShowsTheExecutionsOfAnOrderUnderItsRow() {
        ExecSortModel model = model();
        model.addExecution(trade("0000e0d5.01", "300"));
        model.addExecution(trade("0000e0d5.02", "200"));
        int quantity = new JTable(model).getColumnModel().getColumnIndex("Quantity");

        model.setMode(ExecController.MODE_EXPANDED);
        model.reload();
        model.addExecution(trade("0000e0d5.03", "50"));

        assertEquals(4, model.getRowCount());
        assertEquals(550.0, ((Number) model.getValueAt(0, quantity)).doubleValue(), 1e-9);
        assertEquals(300.0, ((Number) model.getValueAt(1, quantity)).doubleValue(), 1e-9);
        assertEquals(50.0, ((Number) model.getValueAt(3, quantity)).doubleValue(), 1e-9);
        assertEquals(model.getRow(0), model.getRow(3).getParent());

        model.setMode(ExecController.MODE_COLLAPSED);
        model.reload();
        assertEquals(1, model.getRowCount());
    }

    /** An order's row shows the realized P&L of its executions added up, as it does their commissions. */
    @Test
    public void anOrdersRowAddsUpTheRealizedPnlOfItsExecutions() {
        ExecSortModel model = model();
        model.addExecution(trade("0000e0d5.01", "2000", "6242=-10"));
        model.addExecution(trade("0000e0d5.02", "1000", "6242=-5"));
        Object pnl = new ExecValueFetcher().getValue(ExecTableColumnCollection.REALIZED_PNL_ID, model.getRow(0));
        assertEquals(-15.0, ((Number) pnl).doubleValue(), 1e-9);
    }

    /** View > Average gives the fills of one contract and side one row at their average price; Group By Price only those of one price. */
    @Test
    public void averageGroupsTheFillsOfAContractAndSide() {
        ExecSortModel model = model();
        Execution first = trade("0000e0d5.01", "100");
        Execution second = trade("0000e0d6.01", "300");
        first.setLastPrice(10);
        second.setLastPrice(12);
        model.addExecution(first);
        model.addExecution(second);
        JTable table = new JTable(model);
        int price = table.getColumnModel().getColumnIndex("Price");

        model.setGrouping(true, false);
        model.reload();
        assertEquals(1, model.getRowCount());
        assertEquals(11.5, ((Number) model.getValueAt(0, price)).doubleValue(), 1e-9);

        model.setGrouping(false, true);
        model.reload();
        assertEquals(2, model.getRowCount());
    }

    /** The trades window's text filter ignores case: "vod" finds the fills of Vodafone. */
    @Test
    public void theTextFilterIgnoresCase() {
        ExecSortModel model = model();
        BaseTextFilter filter = new BaseTextFilter();
        filter.parsePattern("vod");
        model.setFilter(filter);
        model.addExecution(trade("0000e0d7.01", "100", "48=1005", "55=Vodafone"));
        assertEquals(1, model.getRowCount());
    }

    /** Reset Sorting puts the rows back in the order the window first shows them in. */
    @Test
    public void resetSortingRestoresTheFirstOrder() {
        ExecSortModel model = model();
        Execution early = trade("0000e0d5.01", "100", "60=20261221-14:00:00");
        Execution late = trade("0000e0d6.01", "200", "60=20261221-15:00:00");
        model.addExecution(early);
        model.addExecution(late);
        Position2 first = model.getRow(0);

        model.getRows().setSortColumn(ExecTableColumnCollection.TIME_ID);
        model.sort();
        new ExecViewContext(null, model).resetSorting();
        assertEquals(first, model.getRow(0));
    }

    /** A row's details show the time of its latest fill, also of a fill that came after they were first shown. */
    @Test
    public void theDetailsShowTheTimeOfTheLatestFill() {
        ExecSortModel model = model();
        model.addExecution(trade("0000e0d5.01", "300", "60=20260102-10:00:00"));
        model.getRow(0).getMaxName();
        Execution later = trade("0000e0d5.02", "200", "60=20260102-11:00:00");
        model.addExecution(later);

        assertEquals(1, model.getRowCount());
        assertEquals(later.getTimeObject().formatDateTime(), model.getRow(0).getMaxName());
    }

    private static ExecSortModel model() {
        return new ExecSortModel(AppContext.getInstance(), null, true, false, null,
            ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.GENERIC);
    }

    private static Execution trade(String execId, String quantity, String... tagValues) {
        FieldDecoder f = new FieldDecoder();
        for (String tagValue : tagValues) {
            f.setField(Integer.parseInt(tagValue.substring(0, tagValue.indexOf('='))), tagValue.substring(tagValue.indexOf('=') + 1));
        }
        f.setField(11, execId.startsWith("0000e0d6") ? "43.0" : "42.0");
        f.setField(17, execId);
        f.setField(32, quantity);
        f.setField(talrenex.Contract.ACCOUNT, "1001");
        f.setField(talrenex.Contract.LAST, "Y");
        return new Execution(new talrenex.Contract(f));
    }

    /** The trades window's table (a JTable on the sort model) shows the trade columns and each trade's values. */
    @Test
    public void theTradesTableShowsTheTradeColumnsOfEachTrade() {
        ExecSortModel model = model();
        model.addExecution(trade("0000e0d5.01", "300"));

        JTable table = new JTable(model);

        assertTrue(table.getColumnCount() > 1);
        assertEquals(1, table.getRowCount());
        int quantity = table.getColumnModel().getColumnIndex("Quantity");
        assertEquals(300.0, ((Number) table.getValueAt(0, quantity)).doubleValue(), 1e-9);
    }
}
