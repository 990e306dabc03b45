package jclient;

import javax.swing.SwingUtilities;

import ji18n.Language;
import ji18n.messages.LocalizedMessage;

import jutils.AdjustmentSettings;

import talrenex.ExecutionReport;

/**
 * Takes the execution reports of the session's orders on the event thread (DeferredTask): each
 * report is kept with its order, the time of the latest report is noted, and the notice a report
 * comes with is shown to the user when asked for.
 */
class ExecutionProcessor {

    private long lastReportTime;

    /** Handles the report of the order on the event thread; show tells whether its notice is shown. */
    void process(ExecutionReport report, Order order, long timestamp, boolean show, LocalizedMessage notice) {
        SwingUtilities.invokeLater(new DeferredTask(this, report, order, timestamp, show, notice));
    }

    /** The time of the latest report handled, in milliseconds; 0 before the first. */
    long getLastReportTime() {
        return lastReportTime;
    }

    /**
     * The order takes the report: its fill (last shares at the last price), then its status
     * (BaseOrder.setStateByReport, which drops a report older than the order's latest request);
     * the session's order listeners hear of the order.
     */
    static void handleExecution(ExecutionProcessor processor, ExecutionReport report, Order order,
            long timestamp, boolean show, LocalizedMessage notice) {
        order.attachReports(report, null);
        if (report instanceof talrenex.Contract) {
            talrenex.Contract contract = (talrenex.Contract) report;
            order.takeFill(contract.getLastShares(), contract.getLastPrice());
            order.setStateByReport(contract);
            order.refresh();
            AppContext.getInstance().getOrderManager().request(String.valueOf(order.getId()));
        }
        processor.lastReportTime = Math.max(processor.lastReportTime, timestamp);
        if (show && notice != null) {
            AdjustmentSettings.showMessage(Language.get(notice.getKey(), notice.getArgs()));
        }
    }
}
