package trader.alert.wizard;

/**
 * Makes the contract filter page of the alert wizard.
 */
class SeriesColors implements Filter {

	public CashDividendAnnotation createPanel() {
		return ContractFilterPanel.create();
	}
}
