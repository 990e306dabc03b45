/*
 * Enter, exit, press and release events go to Swing's ToolTipManager, so tooltips show and hide as
 * the pointer moves. Clicks go to ClickHandler instead of the tooltip manager.
 */
package feature.description;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

import veldaren.ClickHandler;

/**
 * Forwards mouse events to the shared tooltip manager.
 */
class TooltipMouseListener extends MouseAdapter {
    final BaseMessage owner;

    TooltipMouseListener(BaseMessage owner) {
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent e) {
    	ToolTipManager.sharedInstance().mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
    	ToolTipManager.sharedInstance().mouseExited(e);
    }

    public void mousePressed(MouseEvent e) {
    	ToolTipManager.sharedInstance().mousePressed(e);
    }

    public void mouseReleased(MouseEvent e) {
    	ToolTipManager.sharedInstance().mouseReleased(e);
    }

    /**
     * Clicks are not passed to the tooltip manager.
     */
    public void mouseClicked(MouseEvent e) {
        ClickHandler.handleClick(e);
    }
}
