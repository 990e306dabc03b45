package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBinding implements ActionListener {

	private final LayoutCallback listener;

	final DeferredHotkeyRunnable owner;
	
	private ActionBinding(DeferredHotkeyRunnable owner, LayoutCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		// Every action applies the same callback through its owner.
		DeferredHotkeyRunnable.applyLayout(owner, this.listener);
	}

	/**
	 * The token only selects this constructor and is not kept.
	 */
	ActionBinding(DeferredHotkeyRunnable owner, LayoutCallback listener, ActionBindingToken token) {
		this(owner, listener);
	}
}
