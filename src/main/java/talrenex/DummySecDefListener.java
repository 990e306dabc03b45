/*
 * Selection handler that ignores the security definition and both contexts, and only logs a debug
 * line when it is called.
 */
package talrenex;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import elrelin.SecurityDefinition;
import jutils.AdjustmentSettings;

class DummySecDefListener implements SelectionHandler {
    public void handle(SecurityDefinition secDef, AppContext pContext, 
        UpdateContext pContext2) {
        AdjustmentSettings.debug("Dummy Sec Def back");
    }
}
