/*
 * On an action, queues a LookAndFeelTask on the event thread and hands it this listener, which
 * holds the login window.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPaletteListener implements ActionListener {
   final LoginWindow owner;
	ColorPaletteListener(LoginWindow window) {
      owner = window;
	}
	public void actionPerformed(ActionEvent e) {
		javax.swing.SwingUtilities.invokeLater(new LookAndFeelTask(this));
	}
}
