package trader.alert.wizard;

/**
 * Makes the price page of the alert wizard.
 */
class PriceAlertFactory implements PanelFactory {

	public WizardPage createPanel() {
		return PriceAlertPanel.create();
	}
}
