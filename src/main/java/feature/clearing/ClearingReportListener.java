package feature.clearing;

/**
 * Told each clearing report that a clearing panel sends.
 */
public interface ClearingReportListener
{
    void onReport(ClearingReport report);
}
