/*
 * Handles clicks on a tab icon: a click outside the icon's bounds, or with no bounds yet, is
 * ignored; otherwise an enabled action runs with the click's source as the event source.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.action.TradeAction;

/**
 * Runs the tab icon's action when a click lands on the icon.
 */
class TabClickListener extends MouseAdapter {
    final TabIcon icon;

    TabClickListener(final TabIcon icon) {
        this.icon = icon;
    }

    public void mouseClicked(final MouseEvent e) {
        if (TabIcon.getIconBounds(icon) == null || !TabIcon.getIconBounds(icon).contains(e.getPoint())) {
            return;
        }
        final TradeAction action = TabIcon.getAction(icon);
        if (action != null && action.isEnabled()) {
            action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
            // The event is consumed only when the action ran; a missing or disabled action leaves
            // it for other listeners.
            e.consume();
        }
    }
}
