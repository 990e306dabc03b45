package feature.customerpanel;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.Tag;

/**
 * OK action of SymbolFilterDialog. It stores the choice and disposes the dialog, so askSymbol
 * returns true.
 */
class OkAction2 extends BaseAction {
    final SymbolFilterDialog owner;

    OkAction2(SymbolFilterDialog dialog, Tag tag) {
        super(tag);
        owner = dialog;
    }

    @Override
    public void onAction(ActionEvent actionevent){
        SymbolFilterDialog.confirm(owner);
    }
}
