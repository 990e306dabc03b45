/*
 * Menu action that clears a scanner form's filters by calling its resetFilters method each time
 * the action is performed.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class ScannerResetAction extends TradeAction {
    final ScannerForm panel;

    ScannerResetAction(ScannerForm scannerform, MenuTag menutag) {
        super(menutag);
        panel = scannerform;
    }

    @Override
    public void perform(ActionEvent actionevent) {
        panel.resetFilters();
    }
}
