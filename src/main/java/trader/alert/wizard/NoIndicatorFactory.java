package trader.alert.wizard;

/**
 * Stands for the indicator settings page when the indicator has no base indicators to set: it
 * makes no page, so the wizard has none to show for that step.
 */
class NoIndicatorFactory implements PanelFactory {

	static final PanelFactory panelFactory = new NoIndicatorFactory();

	public WizardPage createPanel() {
		return null;
	}
}
