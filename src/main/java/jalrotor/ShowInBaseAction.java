/*
 * Action that, when performed, tells its ColumnPopupMenu to store the checkbox's show-in-base
 * state in the account settings.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class ShowInBaseAction extends TraderAction {
    final ColumnPopupMenu popup;

    ShowInBaseAction(ColumnPopupMenu popup, Tag tag) {
        super(tag);
        this.popup = popup;
    }

    @Override
    public void perform(ActionEvent event) {
        ColumnPopupMenu.invokeShowInBase(popup);
    }
}
