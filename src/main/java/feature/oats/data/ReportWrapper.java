package feature.oats.data;

/**
 * The terms of a report: those it was submitted with, and those now in force, which the last
 * cancel/replace set.
 */
public class ReportWrapper
{
    private final OatsReport report;

    ReportWrapper(OatsReport report)
        { this.report = report; }

    /** The terms of the new order. */
    public SubmitOrModifyFields getSubmitFields()
        { return report.getSubmitFields(); }

    /** The terms now in force. */
    public SubmitOrModifyFields getFields()
    {
        CancelReplaceReports replaces = report.getCancelReplaceReports();
        if (replaces.isEmpty())
            return report.getSubmitFields();
        CancelReplaceReport last = (CancelReplaceReport) replaces.get(0);
        for (int i = 1; i < replaces.size(); ++i) {
            CancelReplaceReport entry = (CancelReplaceReport) replaces.get(i);
            if (entry.getDateTimeMillis() >= last.getDateTimeMillis())
                last = entry;
        }
        return last.getSummary();
    }
}
