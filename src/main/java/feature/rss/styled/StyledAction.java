/*
 * A toolbar action with text and icon that hands every action event to its owning Message through
 * Message.onAction.
 */
package feature.rss.styled;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import trader.action.ToolbarAction;

class StyledAction extends ToolbarAction {

    final Message owner;

    StyledAction(Message owner, String s, Icon icon) {
        super(s, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Message.onAction(this.owner, e);
    }
}
