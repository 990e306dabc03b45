package feature.oats.data;

/**
 * Matches the report whose id is the given number, the index the server files it under.
 */
class IndexFilter implements ReportMatcher
{
    private final String id;

    IndexFilter(int index)
        { id = Integer.toString(index); }

    public MatchResult match(OatsReport report)
    {
        return id.equals(report.getId())
            ? new MatchResult(true, report.getUserId())
            : OatsReportList.NO_MATCH;
    }

    public boolean oneMatchOnly()
        { return true; }
}
