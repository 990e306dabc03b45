/*
 * Action that disposes the WhatIfDialog given at construction whenever it is performed, whatever
 * the event holds.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class CloseWindowAction extends TraderAction {
    final WhatIfDialog window;

    CloseWindowAction(WhatIfDialog window, Tag tag) {
        super(tag);
        this.window = window;
    }

    @Override
    public void perform(ActionEvent event) {
        window.dispose();
    }
}
