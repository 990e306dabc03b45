/*
 * Toggles the single-account analysis frame from a menu item. When that frame exists its
 * visibility flips and the item's text names the opposite action; when it doesn't, the default
 * account's model is opened in the frame and then initialized, and the item reads as Close.
 */
package brabeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

import riskenv.risknav.BrabeToFrameIf;

class PortfolioMenuListener implements ActionListener {
	final JMenuItem menuItem;

	final MarketDepthHotkey frame;

	PortfolioMenuListener(MarketDepthHotkey frame, JMenuItem menuItem) {
		this.frame = frame;
		this.menuItem = menuItem;
	}

	public void actionPerformed(ActionEvent e) {
		BrabeToFrameIf frameObj = (BrabeToFrameIf) MarketDepthHotkey.framesOf(frame).get(jalrotor.AccountType.SINGLE.getAccount());
		if (frameObj != null) {
			if (((JInternalFrame) frameObj).isVisible()) {
				menuItem.setText("Open Single Selected TWS Account...");
				frameObj.setVisible(false);
				return;
			}
			menuItem.setText("Close Single Selected TWS Account...");
			frameObj.setVisible(true);
		} else {
			menuItem.setText("Close Single Selected TWS Account...");
			BrabeToModel model = BrabeToController.getInstance().getDefaultController();
			frame.openModel(model);
			model.init();
		}
	}
}
