package feature.oats.dialog;

import feature.oats.data.OatsReport;

/**
 * A dialog that shows the entries of one OATS report; its entry tables read the report from it
 * each time, so they follow the report it holds.
 */
public interface ReportStore
{
    /** The report shown. */
    OatsReport getData();

    /** The report shown, whose entry lists the tables show. */
    OatsReport getReportSet();
}
