package trader.alert.wizard;

/**
 * Makes the contract filter page of the alert wizard.
 */
class ContractFilterFactory implements PanelFactory {

	public WizardPage createPanel() {
		return ContractFilterPanel.create();
	}
}
