/*
 * Button action that closes its SymbolFilterDialog without confirming it, by passing the click to
 * the dialog's static cancel hook.
 */
package feature.customerpanel;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.Tag;

class CancelAction extends BaseAction {
    final SymbolFilterDialog owner;
    CancelAction(SymbolFilterDialog dialog, Tag tag) {
        super(tag);
        owner = dialog;
    }
    @Override
    public void onAction(ActionEvent actionevent){
        SymbolFilterDialog.cancel(owner);
    }
}
