/*
 * Waits for the server's reply to one outgoing message and, on success, drops the report captured
 * at send time from the manager's list, whatever the reply holds; an error reply is logged and
 * shown over the main window.
 */
package feature.oats.data;

import feature.messages.ErrorMessages;

import jclient.AppContext;

import jutils.ToolbarSettings;

class DeleteProcessor implements OatsProcessor
{
    final OatsReport  report;
    final OatsManager oatsMgr;
    
    DeleteProcessor(OatsManager oatsMgr, OatsReport deletedReport) {
         this.oatsMgr = oatsMgr;
         report = deletedReport;
    }
    
    public void handle(OatsMessage message)
        { OatsManager.removeReport(oatsMgr, report); }

    public void onError(String error)
    {
        ToolbarSettings.logDebug("failed to delete oats report [" + report + "]");
        ToolbarSettings.showError(AppContext.getMainFrame(), ErrorMessages.getMessage(error));
    }

    @Override
    public String toString() 
    	{ return "Delete report [" + report + "]"; }
}
