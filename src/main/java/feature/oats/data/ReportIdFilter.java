/*
 * Selects every report of one order id for the list search; each match carries that report's own
 * user, and the search does not stop at the first match.
 */
package feature.oats.data;

import feature.oats.enums.TimeInForceOats;

/**
 * Matches every report of one order id.
 */
public class ReportIdFilter implements ReportMatcher
{
    private final String orderId;

    private ReportIdFilter(String orderId)
        { this.orderId = orderId; }

    public static ReportIdFilter forOrderId(String orderId)
        { return new ReportIdFilter(orderId); }

    public MatchResult match(OatsReport report)
    {
        // A null order id matches no report.
        return (orderId != null && orderId.equals(report.getOrderId()))
            ? new MatchResult(true, report.getUserId())
            : OatsReportList.NO_MATCH;
    }

    public boolean oneMatchOnly()
        { return false; }

    /** The text shown for a day order. */
    public static String getDayText()
        { return TimeInForceOats.DAY.getDisplayName(); }
}
