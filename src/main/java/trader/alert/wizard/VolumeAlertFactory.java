package trader.alert.wizard;

/**
 * Makes the volume page of the alert wizard.
 */
class VolumeAlertFactory implements PanelFactory {

	public CashDividendAnnotation createPanel() {
		return VolumeAlertPanel.create();
	}
}
