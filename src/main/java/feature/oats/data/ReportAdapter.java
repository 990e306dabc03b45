package feature.oats.data;

/**
 * Gives the terms view of a report.
 */
public class ReportAdapter
{
    private ReportAdapter()
        { }

    public static ReportWrapper adapt(OatsReport report)
        { return new ReportWrapper(report); }
}
