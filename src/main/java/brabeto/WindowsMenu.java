/*
 * Windows menu that lists analysis frames by title and brings the matching frame forward when its
 * item is chosen. Each item's action command is its title; removeWindowItem deletes one item with
 * that command, and actionPerformed finds the desktop frame whose analysis portfolio name equals
 * it.
 */
package brabeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jutils.AdjustmentSettings;

import riskenv.risknav.BrabeToFrameIf;

class WindowsMenu implements ActionListener {

	final JMenu menu;

	final MarketDepthHotkey desktop;

	public WindowsMenu(MarketDepthHotkey desktop) {
		this.desktop = desktop;
		menu = new JMenu("Windows");
		menu.setMnemonic(KeyEvent.VK_W);
	}

	public void addWindowItem(String title) {
		JMenuItem menuItem = new JMenuItem(title);
		menuItem.setActionCommand(title);
		menuItem.addActionListener(this);
		menu.add(menuItem);
	}

	public void removeWindowItem(String title) {
		int index = -1;
		// Scans from the end, so with duplicate titles only the last matching item is removed;
		// components that are not JMenuItems, such as separators, are skipped.
		for (int i = menu.getMenuComponentCount() - 1; i >= 0;) {
			Object obj = menu.getMenuComponent(i);
			if (obj instanceof JMenuItem && title.equals(((JMenuItem) obj).getActionCommand())) {
				index = i;
				break;
			}
			i--;
		}

		if (index >= 0)
			menu.remove(index);
	}

	public void actionPerformed(ActionEvent e) {
		String title = e.getActionCommand();
		JInternalFrame frames[] = MarketDepthHotkey.desktopOf(desktop).getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			// Every internal frame on the desktop is cast to BrabeToFrameIf, so the
			// desktop must hold only such frames.
			BrabeToFrameIf frame = (BrabeToFrameIf) frames[i];
			// Stops at the first frame whose portfolio name matches; a vetoed de-iconify or
			// selection is logged and the search goes on to later frames.
			if (frame.getAnalysis().getPortfolio().getName().equals(title))
				try {
					if (frame.isIcon())
						frame.setIcon(false);
					frame.setSelected(true);
					frame.moveToFront();
					return;
				} catch (PropertyVetoException error) {
					AdjustmentSettings.logException(error);
				}
		}
	}
}
