package trader.alert.wizard;

/**
 * Makes the condition type page of the alert wizard.
 */
class ConditionListFactory implements PanelFactory {

	public WizardPage createPanel() {
		return ConditionListPanel.create();
	}
}
