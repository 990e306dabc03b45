package jalrotor.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks the summary panel to refresh when another account is chosen in its chooser.
 */
class SideChangeCallback implements ActionListener {
	final SummaryPanel panel;

	SideChangeCallback(SummaryPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.requestRefresh();
	}
}
