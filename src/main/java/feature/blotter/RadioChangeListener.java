package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.massedit.MassEditListener;

/**
 * Tells the mass edit listener that the dialog's value changed when another mode is chosen.
 */
class RadioChangeListener implements ActionListener {
	final BlotterEditDialog dialog;
	final MassEditListener listener;

	RadioChangeListener(BlotterEditDialog dialog, MassEditListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		listener.valueChanged(dialog);
	}
}
