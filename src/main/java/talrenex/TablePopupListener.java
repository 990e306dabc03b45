/*
 * Mouse listener that sends releases of two or more clicks to the controller's double-click
 * handling and, on a press or release that is the popup trigger, asks the controller to show its
 * popup at the event point.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TablePopupListener extends
MouseAdapter {
    final ExecController owner;

    TablePopupListener(ExecController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.getClickCount() >= 2) {
            ExecController.handleDoubleClick(owner, e);
        }
        handlePopup(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        handlePopup(e);
    }

    private void handlePopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            ExecController.showPopup(owner, e.getPoint());
        }
    }
}
