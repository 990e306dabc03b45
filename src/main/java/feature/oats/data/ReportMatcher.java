package feature.oats.data;

/**
 * Picks reports out of a list (see OatsReportList.findMatches).
 */
interface ReportMatcher
{
    MatchResult match(OatsReport report);

    /** True when the search may stop at the first match. */
    boolean oneMatchOnly();
}
