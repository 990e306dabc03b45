package feature.oats.data;

/**
 * Hears a report change (see OatsReport.addCallback).
 */
public interface ReportCallback
{
    void reportUpdated(OatsReport report);
}
