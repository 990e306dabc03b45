package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The count or percent mode was chosen: only the input of the chosen mode stays editable.
 */
class ModeSwitchListener implements ActionListener {
	final BlotterEditDialog dialog;

	ModeSwitchListener(BlotterEditDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		boolean percent = BlotterEditDialog.getPercentRadio(dialog).isSelected();
		BlotterEditDialog.getPercentField(dialog).setEnabled(percent);
		BlotterEditDialog.getCountSpinner(dialog).setEnabled(!percent);
	}
}
