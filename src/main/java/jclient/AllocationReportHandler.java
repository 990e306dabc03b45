package jclient;

import talrenex.ExecutionReport;
import elrelin.SecurityDefinition;
import jutils.AdjustmentSettings;

/**
 * Handles the execution report of a live order that is allocated to accounts: the order is
 * rebuilt as any other, and the allocation the report carries is logged with it.
 */
class AllocationReportHandler extends ReportHandler {

    AllocationReportHandler(ExecutionReport report) {
        super(report);
    }

    public void handle(SecurityDefinition defs, AppContext context, UpdateContext view) {
        AdjustmentSettings.logDebug("Live order allocated to " + report.getAllocation()); //$NON-NLS-1$
        super.handle(defs, context, view);
    }
}
