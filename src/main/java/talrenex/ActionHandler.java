/*
 * Connects a tagged action to its ExecController: each action event calls
 * ExecController.performAction with the stored controller.
 */
package talrenex;

import java.awt.event.ActionEvent;

class ActionHandler extends trader.action.TagAction {

    final ExecController outer;

    ActionHandler(ExecController outer, trader.common.tag.Tag tag) {
        super(tag);
        this.outer = outer;
    }

    @Override
    public void onAction(ActionEvent actionEvent) {
        ExecController.performAction(this.outer);
    }
}
