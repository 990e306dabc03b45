package lannovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hears the clicks on the book table of a depth panel; each single click is handled on the event
 * thread once the table has selected the row (see RowClickTask).
 */
class BookClickListener extends MouseAdapter {
	final DepthBookPanel panel;

	BookClickListener(DepthBookPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 1) {
			SwingUtilities.invokeLater(new RowClickTask(this, e));
		}
	}
}
