/*
 * Takes one callback off every report it is handed, so during a walk of the list the callback
 * stops hearing each report's updates.
 */
package feature.oats.data;

/**
 * Takes the callback off each report visited (OatsManager.forEachReportSafe).
 */
class RemoveCallbackVisitor implements ReportVisitor
{
    final OatsManager manager;
    final ReportCallback callback;

    RemoveCallbackVisitor(OatsManager manager, ReportCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Removing a callback the report does not hold changes nothing.
     */
    public void visit(OatsReport report)
        { report.removeCallback(callback); }
}
