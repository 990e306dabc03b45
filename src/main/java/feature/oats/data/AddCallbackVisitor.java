/*
 * Adds its one callback to each report it visits; built with a manager and the callback, and
 * passed to a walk over the reports.
 */
package feature.oats.data;

/**
 * Registers the callback with each report visited (OatsManager.forEachReport).
 */
class AddCallbackVisitor implements ReportVisitor
{
    final OatsManager manager;
    final ReportCallback callback;

    AddCallbackVisitor(OatsManager manager, ReportCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    public void visit(OatsReport report)
        { report.addCallback(callback); }
}
