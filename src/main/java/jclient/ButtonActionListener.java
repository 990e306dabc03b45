/*
 * Action listener that, on any action event, brings the main window of the popup menu controller's
 * context to the front.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener  {
    // refs
    final PopupMenuController owner;

    // methods
    ButtonActionListener( PopupMenuController aOwner)  {
        owner = aOwner;
    }

    public void actionPerformed( ActionEvent aEvent )  {
        PopupMenuController.getContext( owner).getMainWindow().bringToFront();
    }
}
