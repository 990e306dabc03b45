/*
 * Wizard page showing the configuration UI of the indicator held in an IndicatorAlertRecord. Each
 * load rebuilds the page from the record's settings. It creates the indicator from its descriptor,
 * a preview panel for the descriptor's facade and the indicator's own view, then stacks them
 * vertically between glue inside a horizontally centred panel. Saving writes the view's and the
 * preview's values into the settings object taken at load time.
 */
package trader.alert.wizard;

import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorUI;

import feature.wizard.WizardState;

import solleza.indicator.BaseIndicatorConfigPanel;
import solleza.indicator.IndicatorDescriptor;
import solleza.indicator.IndicatorFacade;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.chart.TwsIndicatorSettings;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertRecord;
import trader.alert.data.IndicatorAlertRecord;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.common.ui.FieldGroup;

@SuppressWarnings("serial")
public class IndicatorAlertPanel extends WizardPage {

	protected static final PanelFactory panelFactory = new IndicatorAlertFactory();

	/**
	 * Settings from the last loaded record; saveRecord writes into this object rather than into
	 * the record passed to it.
	 */
	private TwsIndicatorSettings settings;
	private JPanel panel = new PreviewLayoutPanel(this);
	private IIndicatorPanel indicatorView;
	private BaseIndicatorConfigPanel previewPanel;
	private FieldGroup layoutPanel = new FieldGroup();
	private IndicatorDescriptor descriptor;
	private IIndicatorUI indicator;

	private IndicatorAlertPanel() {
		super(labelFor(Tags.INDICATOR));

		this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.Y_AXIS));

		super.getContentPanel().setLayout(new BoxLayout(super.getContentPanel(), BoxLayout.X_AXIS));
		super.getContentPanel().add(Box.createHorizontalGlue());
		super.getContentPanel().add(this.panel);
		super.getContentPanel().add(Box.createHorizontalGlue());
	}

	/** The page, for its factory */
	static IndicatorAlertPanel create() {
		return new IndicatorAlertPanel();
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) throws FilterException {
		IndicatorAlertRecord recIn = (IndicatorAlertRecord)record;

		// The view exists only after loadRecord, so under state 0 saving before any load leaves
		// the settings untouched.
		if ((WizardPage.state != 0) || (this.indicatorView != null)) {
			// The indicator view updates the settings first, then the preview panel updates the
			// same object.
			this.indicatorView.updateSettingsFromUI(this.settings, true);
			this.previewPanel.updateSettings(this.settings);
		}
		return recIn;
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		int bk = WizardPage.state;
		IndicatorAlertRecord recIn = (IndicatorAlertRecord)record;
		// Each load builds a new indicator and preview panel from the record's descriptor,
		// replacing those from any earlier load.
		this.descriptor = ((IndicatorDescriptor)recIn.getSettings().getDescriptor());
		this.indicator = this.descriptor.createIndicator();
		IndicatorFacade facade = this.descriptor.getFacade();
		this.previewPanel = new BaseIndicatorConfigPanel(facade, false, AppContext.getContext().getIndicatorDescriptor());
		// The adjuster is bound to this page and is handed to the view while the view configures
		// itself from the settings.
		IndicatorDialogAdjuster adjuster = new IndicatorDialogAdjuster(this);

		this.settings = recIn.getSettings();
		this.indicatorView = this.indicator.getView();
		this.indicatorView.configureUIFromSettings(this.settings, adjuster);
		this.previewPanel.applySettings(this.settings);

		// Clearing the panel first stops repeated loads from stacking duplicate components;
		// layoutPanel is re-added as it stands.
		this.panel.removeAll();
		this.panel.add(BorderFactory2.createGlue());
		this.panel.add(this.previewPanel);
		this.panel.add(this.indicatorView.getUIPanel());
		this.panel.add(this.layoutPanel);
		this.panel.add(BorderFactory2.createGlue());

		// updateUI on both panels refreshes look and layout after the components have been
		// swapped.
		this.panel.updateUI();
		this.getContentPanel().updateUI();
		if (AdjustmentSettings.flag) {
			WizardPage.state = bk + 1;
		}
	}

	/**
	 * Package-level access to the current preview panel, which is null until the first loadRecord.
	 */
	static BaseIndicatorConfigPanel previewPanelOf(IndicatorAlertPanel panel) {
		return panel.previewPanel;
	}
}
