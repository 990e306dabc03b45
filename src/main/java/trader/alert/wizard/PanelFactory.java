package trader.alert.wizard;

/**
 * Makes a page of the alert wizard; each page class keeps the one of its kind as panelFactory.
 */
public interface PanelFactory {

	WizardPage createPanel();
}
