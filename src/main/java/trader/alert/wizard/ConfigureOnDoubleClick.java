package trader.alert.wizard;

/**
 * Makes the time interval page of the alert wizard.
 */
class ConfigureOnDoubleClick implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return IntervalAlertPanel.create();
	}
}
