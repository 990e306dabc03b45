package trader.alert.wizard;

/**
 * Makes the time interval page of the alert wizard.
 */
class ConfigureOnDoubleClick implements Filter {

	public CashDividendAnnotation createPanel() {
		return IntervalAlertPanel.create();
	}
}
