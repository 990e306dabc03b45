package lannovio;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

import ji18n.Language;

/**
 * The bar along the bottom of a book window. It shows only while a hotkey action waits for its
 * modifier key to be released, and then names the action's instrument and account.
 */
public class BookStatusBar extends JPanel {
	private static final long serialVersionUID = 1L;

	private final BookHost host;
	private final JLabel label = new JLabel();

	public BookStatusBar(BookHost host) {
		super(new BorderLayout());
		this.host = host;
		add(label, BorderLayout.WEST);
	}

	/**
	 * Shows the bar, with the host's instrument and account, while an action is pending; hides it
	 * otherwise.
	 */
	public void setActive(boolean active) {
		if (active) {
			Instrument2 instrument = host.getInstrument();
			String account = host.getAccountName();
			label.setText(Language.get("Action_Pending")
					+ (instrument == null || Instrument2.isEmpty(instrument) ? "" : " " + instrument.getDisplayName())
					+ (account == null ? "" : " " + account));
		}
		setVisible(active);
		revalidate();
	}
}
