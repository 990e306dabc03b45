package trader.alert.wizard;

/**
 * Makes the time interval page of the alert wizard.
 */
class IntervalAlertFactory implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return IntervalAlertPanel.create();
	}
}
