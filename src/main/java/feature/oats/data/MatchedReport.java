package feature.oats.data;

/**
 * A report that a search found, with the result of its match.
 */
public class MatchedReport
{
    private final OatsReport report;
    private final MatchResult matchResult;

    public MatchedReport(OatsReport report, MatchResult matchResult)
    {
        this.report = report;
        this.matchResult = matchResult;
    }

    public OatsReport getReport()
        { return report; }

    public MatchResult getMatchResult()
        { return matchResult; }
}
