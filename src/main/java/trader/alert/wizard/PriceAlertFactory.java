package trader.alert.wizard;

/**
 * Makes the price page of the alert wizard.
 */
class PriceAlertFactory implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return PriceAlertPanel.create();
	}
}
