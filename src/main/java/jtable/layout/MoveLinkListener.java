/*
 * Runs a Swing action when a hyperlink with a given href is clicked, passing the dialog as the
 * event source and the href as the action command.
 */
package jtable.layout;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Runs an action of the column move dialog when its link is clicked.
 */
class MoveLinkListener implements HyperlinkListener {
    final ColumnMoveDialog dialog;
    private final String href;
    private final Action action;

    MoveLinkListener(ColumnMoveDialog dialog, String href, Action action) {
        this.dialog = dialog;
        this.href = href;
        this.action = action;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only activation counts; hovering (ENTERED or EXITED) and links with any other
        // description are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && href.equals(e.getDescription())) {
            action.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, href));
        }
    }
}
