/*
 * Turns an execution report into a live order once its security definition arrives. handle checks
 * the definitions, builds an instrument from the first contract and submits the order, then
 * replays the reports queued with addReport. submitOrder processes the order at once, or defers it
 * to the Swing thread when it needs a selection the ticker lacks. processOrder validates the
 * order, publishes it to the ticker and the services, and then transmits it.
 */
package jclient;

import norrivio.attribs.TradingToolId;
import tordenex.BasketOrder;
import talrenex.ExecutionReport;
import talrenex.ExecReportList;
import syvivio.OrderTypes;
import elrelin.Contract;
import elrelin.SecurityDefinition;
import jutils.AdjustmentSettings;

import javax.swing.SwingUtilities;

class ReportHandler implements SelectionHandler {
    protected ExecutionReport report;
    
    private ExecReportList additionalReports;

    /**
     * Counts additional reports across every handler; see processAdditionalReports.
     */
    static int reportWarnCount = 0;

    public ExecutionReport getReport() {
        return report;
    }

    protected AppContext getContext() {
        return AppContext.getInstance();
    }

    static ReportHandler create(ExecutionReport report) {
        // A report whose allocation prints as a non-empty string gets an AllocationReportHandler;
        // any other report gets a plain ReportHandler.
        return (report.getAllocation() != null) && !AdjustmentSettings.isEmpty(report.getAllocation().toString()) ? new AllocationReportHandler(
                report) : new ReportHandler(report);
    }

    protected ReportHandler(ExecutionReport report) {
        this.report = report;
    }

    void addReport(ExecutionReport report) {
        AdjustmentSettings.logDebug("Adding additional report " + report); //$NON-NLS-1$
        // The list is made on the first extra report, so it stays null while there are none.
        if (additionalReports == null) {
            this.additionalReports = new ExecReportList();
        }
        this.additionalReports.add(report);
    }

    protected final boolean validateSecDefs(SecurityDefinition defs) {
        int size = defs.getContracts().size();
        if (size == 0) {
            AdjustmentSettings.log("Error: no sec def returned for live order"); //$NON-NLS-1$
            return false;
        }
        // More than one definition is only logged; handle still goes on with the first contract.
        if (size > 1) {
            AdjustmentSettings.log("Error: Received more than one security definition from live order request"); //$NON-NLS-1$
        }
        return true;
    }

    public final void submitOrder(Instrument2 inst) {
        Order order;

        if (TradingToolId.isBasketTool(report.getOrderDetails().getTradingToolId())) {
            order = new BasketOrder(report, inst);
        } else {
            order = new Order(report, true, inst);
        }

        order.setFromReport(true);
        order.setOrderRef(order.getAttributes().getOrderRef());

        // A top-level order that needs a selection while the ticker has none goes to AddOrderTask
        // on the Swing thread, and processOrder is not called here.
        if (order.needsSelection()
                && (getContext().getTickerModel().getSelection() == null)
                && !order.isChild()) {
            SwingUtilities.invokeLater(new AddOrderTask(this,inst, order));
            return;
        }
        processOrder(inst, order);
    }

    private void processOrder(Instrument2 inst, Order order) {
        order.setTimestamp(report.getTimeMillis());
        
        order.refresh();

        // Child orders that are not baskets take the reports themselves; baskets with legs have
        // them attached by the order validator; other orders get none.
        if (order.isChild() && !order.isBasket()) {
            order.attachReports(report, additionalReports);
        } else if (order.isBasket() && order.hasLegs()) {
            getContext().getOrderValidator().attachReports((BasketOrder) order, report, additionalReports);
        }

        // Any market cap other than Double.MAX_VALUE makes the order CAPPED for validation, and it
        // is then prepared and refreshed again.
        OrderTypes or = order.getMarketCap().getValue() != Double.MAX_VALUE ? OrderTypes.CAPPED : null;

        if (getContext().getOrderValidator().validate(order, inst, or)) {
            if (OrderTypes.CAPPED == or) {
                getContext().getOrderService().prepare(order);
                order.refresh();
            }

            // Only top-level orders are added to the ticker (skipped in quiet mode), registered
            // when tracked, and tracked as portfolio orders.
            if (!order.isChild()) {
                if (!getContext().isQuietMode()) {
                    getContext().getTickerModel().addOrder(order);
                }
                if (order.isTracked()) {
                    getContext().getOrderService().register(order);
                }
                if (order.isPortfolioOrder()) {
                    getContext().getPortfolioService().getTracker().track(order);
                }
            }
            if (getContext().isAutoRefresh()) {
                SwingUtilities.invokeLater(new OrderReportApplyTask(this, order));
            }

            // Only the first step that applies is taken: forward for a direct report, route when
            // routable, release when deferred; an order that is not to be transmitted stops here.
            if (order.isTransmit()) {
                if (report.getOrderDetails().isDirect()) {
                    getContext().getTransmitService().getRouter().forward(order, report);
                    return;
                }
                if (order.isRoutable()) {
                    getContext().getTransmitService().getRouter().route(order);
                    return;
                }

                if (order.isDeferred()) {
                    getContext().getTransmitService().getRouter().release(order, report);
                }
            }
        }
    }

    public void handle(SecurityDefinition defs, AppContext context, UpdateContext view) {
        if (validateSecDefs(defs)) {
            Contract contract = (Contract) defs.getContracts().get(0);
            Instrument2 inst = getContext().getInstrumentFactory().create(contract);
            submitOrder(inst);
            processAdditionalReports();
        }
    }

    protected void processAdditionalReports() {
        if (additionalReports == null) {
            return;
        }
        
        for (ExecutionReport r : (Iterable<ExecutionReport>) additionalReports) {
            String issue = "Processing an additional report " + r;
            AdjustmentSettings.log(issue);
            getContext().getReportProcessor().process(null, r);
            // The post-increment compares the old count, so with a fresh counter the 102nd
            // additional report over all handlers is the first to warn, and every later one warns
            // too.
            if (reportWarnCount++ > 100) {
                issue = "Warning: too many reports";

                AdjustmentSettings.warn(issue);
            }
        }
    }

	static void processOrderOf(ReportHandler handler, Instrument2 instrument, Order order) {
		handler.processOrder(instrument, order);
	}
}
