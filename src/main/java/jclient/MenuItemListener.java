/*
 * Action listener that selects the session whose ID is the text of the clicked menu item. The
 * event source must be a JMenuItem.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuItemListener implements ActionListener {

      final SessionMenu menu;

      MenuItemListener( SessionMenu menu) {
         this.menu = menu;
      }

      public void actionPerformed( ActionEvent e) {
         String sessionID = ((JMenuItem) e.getSource()).getText();
         menu.selectSession( sessionID);
      }
   }
