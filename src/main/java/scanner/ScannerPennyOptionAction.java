/*
 * Runs the scan action of a scanner tab, first clearing the status panel and resetting the model.
 * If the content asks for a penny option scan, it opens a separate penny-option tab on the right.
 * Otherwise it saves and applies the form's filters and refreshes the form. After either path the
 * scan button is disabled, and a FilterException raised on the way is shown on the status panel
 * instead.
 */
package scanner;

import java.awt.event.ActionEvent;

import jclient.AppContext;

import pennyoption.PennyOptionTabContent;

import trader.action.TradeAction;
import trader.common.FilterException;
import trader.common.tag.MenuTag;
import trader.tab.TabPlacement;

class ScannerPennyOptionAction extends TradeAction {
    final ScannerTabPanel panel;

    ScannerPennyOptionAction(ScannerTabPanel tab, MenuTag menutag) {
        super(menutag);
        panel = tab;
    }

    @Override
    public void perform(ActionEvent actionevent) {
        try {
            panel.getStatusPanel().clear();
            panel.getModel().reset();
            boolean createPennyOption = panel.getContent().isPennyOptionScan();
            boolean debug = ScannerListItem.debugMode;
            if (!debug && createPennyOption) {
                AppContext.getInstance().getTabManager().openTab(true, new PennyOptionTabContent(), TabPlacement.rightPlacement);
            }
             else {
                boolean expanded = createPennyOption;
                if (!debug) {
                    panel.getForm().saveFilters();
                    panel.applyFilters();
                    expanded = panel.getForm().isExpanded();
                }
                // setExpanded(false) is only called for a form that reports not being expanded, so
                // an expanded form stays open across the refresh.
                if (!expanded)
                    panel.getForm().setExpanded(false);
                panel.getForm().refresh();
            }

            panel.getForm().getScanButton().setEnabled(false);
        } catch (FilterException filterexception) {
            filterexception.showOn(panel.getStatusPanel().getComponent());
        }
    }
}
