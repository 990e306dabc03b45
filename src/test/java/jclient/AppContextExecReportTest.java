/*
 * Checks that an ExecSortModel added to an ExecReportManager shows the executions already held in
 * the shared AccountContext, and gains a row when a new execution arrives. Reports are Contracts
 * built from FieldDecoder fields, with the order and exec ids taken from the arguments.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jfix.FieldDecoder;

import talrenex.AccountContext;
import talrenex.Contract;
import talrenex.ExecReportTableModel$ReportSourceEnum;
import talrenex.ExecSortModel;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

public class AppContextExecReportTest {

    /**
     * Fixed field values, with orderId placed in field 11 and execId in field 17.
     */
    private static Contract report(String orderId, String execId) {
        FieldDecoder f = new FieldDecoder();
        f.setField(1, "U1");
        f.setField(11, orderId);
        f.setField(17, execId);
        f.setField(39, "2");
        f.setField(54, "1");
        f.setField(32, "100");
        f.setField(31, "10.5");
        return new Contract(f);
    }

    /** A blotter trade model starts from the executions held and then takes each new one. */
    @Test
    public void aTradeModelFollowsTheExecutionsOfTheSession() throws Exception {
        AccountContext executions = AccountContext.getInstance();
        // An execution held before the manager exists, so it must show up in the model from the
        // start.
        executions.addExec(report("7.0", "0000e0d5.01"), false, true);
        ExecReportManager manager = new ExecReportManager(executions);
        ExecSortModel model = new ExecSortModel(null, manager, true, false, null,
                ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.BLOTTER);
        manager.addModel(model);
        // The model is added a second time, yet the next execution still raises the count by only
        // one.
        manager.addModel(model);
        // the executions held: this one and those of the sessions of tests run before, a row an order
        int held = model.getRowCount();
        // The count is checked as a range, since the shared AccountContext may hold executions
        // from earlier tests, at most a row each.
        assertTrue(held >= 1 && held <= executions.getCount());

        // A new order id, so it forms a new row.
        executions.addExec(report("8.0", "0000e0d6.01"), true, true);
        // An empty task run through invokeAndWait returns only after the updates queued on the
        // event thread before it have run.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals(held + 1, model.getRowCount());
    }
}
