package trader.alert.wizard;

/**
 * Makes the indicator settings page of the alert wizard.
 */
class IndicatorAlertFactory implements Filter {

	public CashDividendAnnotation createPanel() {
		return IndicatorAlertPanel.create();
	}
}
