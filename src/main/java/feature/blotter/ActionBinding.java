/*
 * Connects a Swing action event to the owning page: each event hands the stored layout callback to
 * the page's applyLayout, and the event itself is ignored.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBinding implements ActionListener {

	private final LayoutCallback listener;

	final BlotterPage owner;
	
	private ActionBinding(BlotterPage owner, LayoutCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyLayout(this.listener);
	}

	ActionBinding(BlotterPage owner, LayoutCallback listener, ActionBindingToken token) {
		this(owner, listener);
	}
}
