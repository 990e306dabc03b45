package feature.oats.data;

import jclient.AppContext;

import jutils.ToolbarSettings;

import feature.messages.ErrorMessages;

/**
 * Waits for the answer to a new report: the server's copy takes the place of the local one. A
 * refused report stays in the list, marked rejected, and the error is shown.
 */
class NewReportProcessor implements OatsProcessor
{
    final OatsManager oatsMgr;
    final OatsReport report;

    NewReportProcessor(OatsManager oatsMgr, OatsReport report)
    {
        this.oatsMgr = oatsMgr;
        this.report = report;
    }

    public void handle(OatsMessage message)
        { OatsManager.replaceReport(oatsMgr, report, message.toReport()); }

    public void onError(String error)
    {
        report.reject();
        ToolbarSettings.showError(AppContext.getMainFrame(), ErrorMessages.getMessage(error));
    }

    @Override
    public String toString()
        { return "Add report [" + report + "]"; }
}
