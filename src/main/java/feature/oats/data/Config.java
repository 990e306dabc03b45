package feature.oats.data;

import jclient.AppContext;

import jutils.ToolbarSettings;

import feature.messages.ErrorMessages;

/**
 * Waits for the answer to a resent report: a deleted report leaves the list, any other is
 * replaced by the server's copy. A refused report stays, marked rejected, and the error is shown.
 */
class Config implements OatsProcessor
{
    final OatsManager oatsMgr;
    final OatsReport report;

    Config(OatsManager oatsMgr, OatsReport report)
    {
        this.oatsMgr = oatsMgr;
        this.report = report;
    }

    public void handle(OatsMessage message)
    {
        if (report.isDeleted()) {
            OatsManager.removeReport(oatsMgr, report);
            return;
        }
        OatsManager.replaceReport(oatsMgr, report, message.toReport());
    }

    public void onError(String error)
    {
        report.reject();
        ToolbarSettings.showError(AppContext.getMainFrame(), ErrorMessages.getMessage(error));
    }

    @Override
    public String toString()
        { return "Replace report [" + report + "]"; }
}
