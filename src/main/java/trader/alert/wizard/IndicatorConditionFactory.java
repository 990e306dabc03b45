package trader.alert.wizard;

/**
 * Makes the indicator condition page of the alert wizard.
 */
class IndicatorConditionFactory implements PanelFactory {

	public WizardPage createPanel() {
		return IndicatorConditionPanel.create();
	}
}
