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

    /** How the report completed the order: filled, rejected, expired, cancelled as the user asked, or else cancelled. */
    private static norrivio.attribs.history.CompletedEventType completedType(talrenex.Contract report, boolean cancelling) {
        switch (report.getOrderStatus()) {
            case '2':
                return norrivio.attribs.history.CompletedEventType.FILLED;
            case '8':
                return norrivio.attribs.history.CompletedEventType.REJECTED;
            case 'C':
                return norrivio.attribs.history.CompletedEventType.EXPIRED;
            default:
                return cancelling ? norrivio.attribs.history.CompletedEventType.CANCELLED_BY_USER
                        : norrivio.attribs.history.CompletedEventType.CANCELLED;
        }
    }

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
            synchronized (order) { // the sender holds it while the order goes out and becomes B
                if (order.takeFill(contract.getLastShares(), contract.getLastPrice())) {
                    order.getHistory().add(new talrenex.history.HistoryEvent(order, Language.get("Filled") + " "
                            + contract.getLastShares() + " @ " + order.formatPrice(contract.getLastPrice()), timestamp));
                }
                boolean cancelling = order.isCancelPending();
                order.setStateByReport(contract);
                if (contract.getOrderStatus() == '5' && order.getReversalSide() != norrivio.attribs.SideReversal.NONE) {
                    // the server took the replacement that turned the order: it stands on that side now
                    order.setSide(order.getReversalSide());
                    norrivio.attribs.SideReversal.INSTANCE.setReversalSide(order, norrivio.attribs.SideReversal.NONE);
                }
                if (AdjustmentSettings.hasText(contract.getReason())) {
                    order.getHistory().add(new talrenex.history.HistoryEvent(order, contract.getReason(), timestamp));
                }
                if (order.isDone() && order.getAttributes().getCompletedEventType() == null) {
                    order.getAttributes().set(norrivio.attribs.history.CompletedOrderType.class, completedType(contract, cancelling));
                }
            }
            order.refresh();
            AppContext.getInstance().getOrderManager().request(String.valueOf(order.getId()));
        }
        processor.lastReportTime = Math.max(processor.lastReportTime, timestamp);
        if (show && notice != null) {
            AdjustmentSettings.showMessage(Language.get(notice.getKey(), notice.getArgs()));
        }
    }
}
