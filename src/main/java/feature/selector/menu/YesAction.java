package feature.selector.menu;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * The Yes button of the feature dialog: sets the result, closes the dialog and tells the
 * callback.
 */
class YesAction extends TradeAction {

	private final FeatureMessageDialog dialog;
	private final MenuCallback callback;

	YesAction(FeatureMessageDialog dialog, String title, MenuCallback callback) {
		super(title);
		this.dialog = dialog;
		this.callback = callback;
	}

	public void actionPerformed(ActionEvent e) {
		FeatureMessageDialog.setResult(dialog, true);
		dialog.dispose();
		callback.onOK();
	}
}
