/*
 * Action listener that disposes the login window on any action, releasing the window rather than
 * only hiding it.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener 
{
    final LoginWindow dialog;
    
    DialogCloseListener( LoginWindow dialog )
    { 
        this.dialog = dialog; 
    }
    
      public void actionPerformed(ActionEvent ae) 
      {
          dialog.dispose();
      }
}
