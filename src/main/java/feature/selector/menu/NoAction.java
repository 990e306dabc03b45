package feature.selector.menu;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * The No button of the feature dialog: sets the result, closes the dialog and tells the
 * callback.
 */
class NoAction extends TradeAction {

	private final FeatureMessageDialog dialog;
	private final MenuCallback callback;

	NoAction(FeatureMessageDialog dialog, String title, MenuCallback callback) {
		super(title);
		this.dialog = dialog;
		this.callback = callback;
	}

	public void actionPerformed(ActionEvent e) {
		FeatureMessageDialog.setResult(dialog, false);
		dialog.dispose();
		callback.onCancel();
	}
}
