package trader.alert.wizard;

/**
 * Makes the indicator condition page of the alert wizard.
 */
class IndicatorConditionFactory implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return IndicatorConditionPanel.create();
	}
}
