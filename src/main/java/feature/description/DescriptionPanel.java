package feature.description;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Shows the description of a table row in a popup next to it. Updates, hiding and closing run
 * on the event thread as tasks.
 */
public class DescriptionPanel {

	/**
	 * The popup window; remembers the row it shows.
	 */
	public static class Popup extends JWindow {
		private static final long serialVersionUID = 1L;
		private final BaseMessage content;
		private RowType row;

		Popup(Component owner, Renderer renderer) {
			super(owner == null ? null : SwingUtilities.getWindowAncestor(owner));
			content = new BaseMessage(renderer);
			JScrollPane scroller = new JScrollPane(content);
			scroller.setBorder(BorderFactory.createEtchedBorder());
			getContentPane().add(scroller, BorderLayout.CENTER);
		}

		public BaseMessage getContent() {
			return content;
		}

		public void setContent(String text) {
			content.setText(text);
			content.setCaretPosition(0);
		}

		public boolean isShowingFor(RowType item) {
			return row == item;
		}
	}

	private final Component owner;
	private final Renderer renderer;
	private Popup popup;

	public DescriptionPanel(Component owner, Renderer renderer) {
		this.owner = owner;
		this.renderer = renderer;
	}

	static Popup getPopup(DescriptionPanel panel) {
		return panel.popup;
	}

	/**
	 * Shows the description of row at the given point of the owner.
	 */
	public void show(RowType row, Point location) {
		if (popup == null) {
			popup = new Popup(owner, renderer);
		}
		popup.row = row;
		Instrument2 item = row.getOrder();
		popup.setContent(item == null ? "" : item.getDescriptionText());
		popup.pack();
		Point screen = new Point(location);
		SwingUtilities.convertPointToScreen(screen, owner);
		popup.setLocation(screen.x + 16, screen.y + 16);
		popup.setVisible(true);
	}

	public void update(Instrument2 item) {
		SwingUtilities.invokeLater(new UpdatePanelTask(this, item));
	}

	public void hide(RowType row) {
		SwingUtilities.invokeLater(new HidePanelTask(this, row));
	}

	public void close() {
		SwingUtilities.invokeLater(new ClosePanelTask(this));
	}
}
