/*
 * Action listener that hides its tool window on any action; the window is only made invisible, not
 * disposed, so it can be shown again.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowHideListener implements ActionListener
{
    final ToolWindow window; 
    
    WindowHideListener( ToolWindow window )
    { this.window = window; }
    
    public void actionPerformed(ActionEvent ae) 
    {
        window.setVisible( false ); 
    }
}
