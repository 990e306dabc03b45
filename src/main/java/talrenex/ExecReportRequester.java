package talrenex;

import jclient.AppContext;

import jalrorio.ComboRoutingRequest;

import jfix.ConidExchangePair;

import jutils.AdjustmentSettings;

/**
 * Encapsulates the logic for submitting a trade report request
 */
public class ExecReportRequester {

    //-----------------------------------------------------------------------------

    public static void requestExecReport(final Contract order, final AccountContext messageCallback,
            final boolean bAllExecs) {
        boolean flag = Execution.flag;
        // When Execution.flag is set, the filled and SMART-combo checks below are skipped.
        if (!flag) {
            /* If the order is filled, skip the trade report request */
            if (order.isFilled()) {
                return;
            }
        }

        if (!flag) {
            /*
             * For a SMART-routed combo order, request the combo routing map instead of a trade report.
             */
            if (order.getCombo() != null) {
                if ("SMART".equals(order.getExchange())) {
                    final boolean bNew = order.isNew();
                    // New or unstable SMART combos get nothing yet; a later call must find the
                    // order stable before routing is requested.
                    if (bNew) {
                        return;
                    }

                    /* Wait for the order to enter a stable state */
                    if (!order.isStable()) {
                        return;
                    }

                    /* Now request the combo routing map */
                    new ComboRoutingRequest(new ExecRoutingCallback(messageCallback, order), order.getCombo(), null,
                            AppContext.getInstance(), order.getRoutingInfo()).send();

                    return;
                }
            }
        }

        /* Request the trade report only when one of these conditions holds */
        if (!((order.isOwnOrder() && AppContext.getInstance().getContractCache().lookup(order.getConid(), null) == null)
                || (order.getOrderType().hasLimitPrice() && order.getLimitPrice() == Double.MAX_VALUE)
                || AdjustmentSettings.isNotBlank(order.getExecId()))) {
            // Reached unless the order is its own with an uncached contract, is of a type with a
            // limit price but came without one (Double.MAX_VALUE), or has a non-blank exec id.
            return;
        }

        final ConidExchangePair contract = new ConidExchangePair(order.getConid(), order.getListingExchange());
        AppContext.getInstance().getReportManager().request(contract, "ExecReport",
                new ExecReportHandler(order, messageCallback, bAllExecs));

        // Set only after the request is handed to the report manager; every early return leaves it
        // untouched.
        order.setReportRequested(true);
    }

    //-----------------------------------------------------------------------------

}
