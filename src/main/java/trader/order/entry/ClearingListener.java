/*
 * Passes each clearing report it receives to the owning selector's applyReport.
 */
package trader.order.entry;

import feature.clearing.ClearingReport;
import feature.clearing.ClearingReportListener;

class ClearingListener implements ClearingReportListener {
    final ClearingSelector owner;

    ClearingListener(ClearingSelector owner) {
        this.owner = owner;
    }

    public void onReport(ClearingReport report) {
        owner.applyReport(report);
    }
}
