/*
 * Routes mouse events on the exec view: a left double click goes only to handleDoubleClick, other
 * left clicks go to handleClick, and every press and release goes to handlePopup.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TableMouseAdapter extends MouseAdapter
{
    final ExecView owner;
    TableMouseAdapter(ExecView view) {
        super();
        this.owner = view;
    }

     public void mouseClicked(MouseEvent e)
     {
         if (SwingUtilities.isLeftMouseButton(e)) {
             // The first click of a double click still arrives with count 1 and reaches
             // handleClick.
             if (e.getClickCount() == 2) {
                 owner.handleDoubleClick(e);
                 return;
             }
             owner.handleClick(e);
         }
     }
     public void mousePressed(MouseEvent e)
     {
         owner.handlePopup(e);
     }
     public void mouseReleased(MouseEvent e)
     {
         owner.handlePopup(e);
     }
}
