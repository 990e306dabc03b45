package trader.alert.wizard;

/**
 * Makes the indicator settings page of the alert wizard.
 */
class IndicatorAlertFactory implements PanelFactory {

	public WizardPage createPanel() {
		return IndicatorAlertPanel.create();
	}
}
