package trader.alert.wizard;

/**
 * Makes the contract filter page of the alert wizard.
 */
class SeriesColors implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return ContractFilterPanel.create();
	}
}
