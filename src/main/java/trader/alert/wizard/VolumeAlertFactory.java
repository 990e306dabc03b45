package trader.alert.wizard;

/**
 * Makes the volume page of the alert wizard.
 */
class VolumeAlertFactory implements PanelFactory {

	public WizardPage createPanel() {
		return VolumeAlertPanel.create();
	}
}
