/*
 * Applies report messages pushed by the server, or returned for a broadcast request, to the
 * manager's report list. The message's report id picks an existing report, which is then removed
 * or swapped, and a new report is inserted when none matches.
 */
package feature.oats.data;

import feature.messages.ErrorMessages;

import jclient.AppContext;

import jutils.ToolbarSettings;

class BroadcastProcessor implements OatsProcessor
{
    final OatsManager oatsMgr;
    
    BroadcastProcessor(OatsManager oatsMgr) {
        this.oatsMgr = oatsMgr;
    }
    
    public void handle(OatsMessage message)
    {
        OatsReport oldReport = null;
        
        try {
            // A null or non-numeric report id makes parseInt throw; the exception is logged and
            // oldReport stays null, so the message takes the no-match path below.
            oldReport = OatsManager.findReportByIndex(oatsMgr, Integer.parseInt(message.getReportId()));
        } catch (Exception ex) {
            ToolbarSettings.logException(ex);
        }
        
        // we have found a matching report - so we need to delete 
        // or replace it
        if (oldReport != null) {
        	if (message.isReplace()) {
	            OatsManager.removeReport(oatsMgr, oldReport);
	            return;
	        }
        	
            OatsManager.replaceReport(oatsMgr, oldReport, message.toReport());
            return;
        }
        
        if (!message.isReplace()) {
            OatsManager.insertReport(oatsMgr, message.toReport());
            return;
        }
        
        ToolbarSettings.logError("could not find report to delete " + message);
    }

    public void onError(String error)
	    { ToolbarSettings.showError(AppContext.getMainFrame(), ErrorMessages.getMessage(error)); }

    @Override
    public String toString() 
    	{ return "Initial download or broadcast"; }
}
