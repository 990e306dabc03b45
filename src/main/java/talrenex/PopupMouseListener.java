/*
 * Mouse listener for the controller's table. A release of two or more clicks runs the controller's
 * double-click handling, and press and release both check for the popup trigger, since the
 * platform decides which event carries it. Each check also enables the selection menu item only
 * while a row is selected, and the popup, a single Details item bound to the controller's info
 * action, opens only on a trigger with a selected row.
 */
package talrenex;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import trader.common.tag.Tags;

class PopupMouseListener
extends
MouseAdapter {
    final ExecController owner;

    PopupMouseListener(ExecController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.getClickCount() >= 2) {
            ExecController.handleDoubleClick(owner, e);
        }
        showPopupMenu(e);
    }

    @Override
    public void mousePressed(MouseEvent event) {
        showPopupMenu(event);
    }

    private void showPopupMenu(MouseEvent event) {
        Position2 info = owner.getSelectedRow();
        ExecController.getSelectionItem(owner).setEnabled((
            info != null
            ));
        if (event.isPopupTrigger()
            && (info != null)
        ) {
            JPopupMenu menu = ExecController.getPopupMenu(owner);
            // The menu is built once, on first use.
            if (Execution.flowFlag || menu == null) {
                if (! Execution.flowFlag) {
                    ExecController.setPopupMenu(owner, new JPopupMenu());
                } // if
                JMenuItem jmitem = new JMenuItem(
                                        ExecController.getInfoAction(owner)
                                           );
                jmitem.setText(Tags.DETAILS.getText());
                ExecController.getPopupMenu(owner).add(jmitem);
            } // if
            Point point = event.getPoint();
            // Shown over the table at the point where the mouse event occurred.
            ExecController.getPopupMenu(owner).show(ExecController.getTable(owner),
                                         point.x, point.y);
        } // if
    } // showPopupMenu

} // PopupMouseListener
