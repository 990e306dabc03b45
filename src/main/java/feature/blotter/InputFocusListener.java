package feature.blotter;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veldaren.massedit.MassEditListener;

/**
 * Tells the mass edit listener that the dialog's value changed when the count or percent input
 * loses the focus.
 */
class InputFocusListener extends FocusAdapter {
	final BlotterEditDialog dialog;
	final MassEditListener listener;

	InputFocusListener(BlotterEditDialog dialog, MassEditListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void focusLost(FocusEvent e) {
		listener.valueChanged(dialog);
	}
}
