package trader.alert.wizard;

/**
 * Makes the time interval page of the alert wizard.
 */
class IntervalAlertFactory implements PanelFactory {

	public WizardPage createPanel() {
		return IntervalAlertPanel.create();
	}
}
