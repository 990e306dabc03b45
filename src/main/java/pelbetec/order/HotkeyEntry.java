package pelbetec.order;

import javax.swing.JComponent;

import feature.ui.BaseMessage;
import feature.ui.ComponentVisitor;

/**
 * An item of the attached orders panel that the feature rules show and hide: one control, which
 * is shown only while its feature is on and the panel's toggle is on.
 */
public class HotkeyEntry implements BaseMessage {
	private final ClientFlags flags;
	private final JComponent entry;

	public HotkeyEntry(ClientFlags flags, JComponent entry) {
		this.flags = flags;
		this.entry = entry;
	}

	/**
	 * True while the toggle is on.
	 */
	public boolean isAvailable() {
		return flags.isActive();
	}

	/**
	 * The control the entry stands for.
	 */
	public Object getResult() {
		return entry;
	}

	public void visit(ComponentVisitor visitor) {
		visitor.visit(entry);
	}

	public void setComponentVisible(boolean visible) {
		entry.setVisible(visible && isAvailable());
	}
}
