package feature.oats.data;

/**
 * Matches any report; one is enough (OatsReportList.MATCH_ALL).
 */
class AnyReportMatcher implements ReportMatcher
{
    public MatchResult match(OatsReport report)
        { return new MatchResult(true, report.getUserId()); }

    public boolean oneMatchOnly()
        { return true; }
}
