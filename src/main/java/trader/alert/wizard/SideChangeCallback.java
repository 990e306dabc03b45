package trader.alert.wizard;

/**
 * Makes the price page of the alert wizard.
 */
class SideChangeCallback implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return PriceAlertPanel.create();
	}
}
