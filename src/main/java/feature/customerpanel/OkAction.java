package feature.customerpanel;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.Tag;

/**
 * OK action of SymbolFilterDialog. It stores the choice and disposes the dialog, so askSymbol
 * returns true.
 */
class OkAction extends BaseAction {
    final SymbolFilterDialog owner;

    OkAction(SymbolFilterDialog dialog, Tag tag) {
        super(tag);
        owner = dialog;
    }

    @Override
    public void onAction(ActionEvent actionevent){
        SymbolFilterDialog.confirm(owner);
    }
}
