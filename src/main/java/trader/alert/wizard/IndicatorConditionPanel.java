/*
 * Wizard page for the trigger condition of an indicator alert: which indicator output and price
 * source to watch, the trigger method, the contract, the bar size and a threshold value. The fixed
 * fields are built once. The output and source combos are recreated on each load because the
 * output names depend on the record's indicator settings, and all six fields are then re-added to
 * the field group in a fixed order. Save copies the fields back into the IndicatorAlertRecord, and
 * hasValidInput checks the value and the selections.
 */
package trader.alert.wizard;

import feature.wizard.WizardState;

import solleza.indicator.IndicatorDescriptor;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.chart.TwsIndicatorSettings;

import veldaren.BarSizeField;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertRecord;
import trader.alert.data.BaseIndicators;
import trader.alert.data.IndicatorAlertRecord;
import trader.alert.data.WatchedContract;
import trader.alert.data.enums.IndicatorMethod;
import trader.alert.data.enums.IndicatorPriceInput;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.common.ui.FieldGroup;

@SuppressWarnings("serial")
public class IndicatorConditionPanel extends WizardPage {
	
	public static final PanelFactory panelFactory = new IndicatorConditionFactory();

	/**
	 * Settings from the last loaded record; chooseFactory reads them, and loadRecord uses them to
	 * get the output names.
	 */
	private TwsIndicatorSettings settings;
	private final JComboBox contractCombo;
	private final JComboBox methodCombo;
	private final JTextField valueField;
	private final BarSizeField barSizeField;
	private final FieldGroup fieldPanel;
	/**
	 * These two combos are replaced on every loadRecord, so saveRecord needs a prior load to find
	 * them set.
	 */
	private JComboBox priceInputCombo;
	private JComboBox outputCombo;

	private IndicatorConditionPanel() {
		super(labelFor(Tags.INDICATOR));

		this.contractCombo = new JComboBox(WatchedContract.CONTRACTS);
		this.methodCombo = new JComboBox();
		this.valueField = trader.common.document.AmountDocument.createField(0, false);
		this.barSizeField = new BarSizeField(COLUMNS);
		this.fieldPanel = new FieldGroup();
		
		JPanel panel = new PreviewLayoutPanel(this);

		IndicatorMethod.populate(this.methodCombo);

		this.valueField.setColumns(COLUMNS);
		// Both text fields report each edit to the page's document listener.
		this.valueField.getDocument().addDocumentListener(getDocumentListener());
		this.barSizeField.getDocument().addDocumentListener(getDocumentListener());

		this.methodCombo.addActionListener(getActionListener());
		this.contractCombo.addActionListener(getActionListener());

		panel.setLayout(new BoxLayout(panel, 1));
		panel.add(BorderFactory2.createGlue());
		panel.add(this.fieldPanel);
		panel.add(BorderFactory2.createGlue());

		super.getContentPanel().setLayout(new BoxLayout(super.getContentPanel(), 0));
		super.getContentPanel().add(Box.createHorizontalGlue());
		super.getContentPanel().add(panel);
		super.getContentPanel().add(Box.createHorizontalGlue());
	}

	/** The page, for its factory */
	static IndicatorConditionPanel create() {
		return new IndicatorConditionPanel();
	}

	/**
	 * Chooses IndicatorAlertPanel's factory when BaseIndicators lists at least one item for the
	 * current descriptor, and NoIndicatorFactory's otherwise; settings must already be set by
	 * loadRecord.
	 */
	private PanelFactory chooseFactory() {
		PanelFactory result;
		if (BaseIndicators.forDescriptor((IndicatorDescriptor)this.settings.getDescriptor()).getItems().size() > 0)
			result = IndicatorAlertPanel.panelFactory;
		else {
			result = NoIndicatorFactory.panelFactory;
		}
		return result;
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) throws FilterException {
		IndicatorAlertRecord recIn = (IndicatorAlertRecord)record;
		// A bad value is only reported through reportError and does not stop the save, so the
		// remaining fields are still written.
		try
		{
			recIn.setValue(this.valueField.getText());
		} catch (Exception ex) {
			AdjustmentSettings.reportError(ex);
		}
		recIn.setContract((WatchedContract)this.contractCombo.getSelectedItem());
		recIn.setMethod((IndicatorMethod)this.methodCombo.getSelectedItem());
		recIn.setPriceInput((IndicatorPriceInput)this.priceInputCombo.getSelectedItem());
		// The output is stored as its position in the list of output names, not as a name, so it
		// depends on the order getOutputNames returns.
		recIn.setOutputIndex(this.outputCombo.getSelectedIndex());
		recIn.setBarSize(this.barSizeField.getBarSize());

		return recIn;
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		int bk = WizardPage.state;
		IndicatorAlertRecord recIn = (IndicatorAlertRecord)record;
		super.prepareFields(wizardState);

		this.settings = recIn.getSettings();

		// Removing every field before re-adding them stops repeated loads from duplicating rows.
		this.fieldPanel.removeAll();

		this.priceInputCombo = new JComboBox();

		IndicatorPriceInput.populate(this.priceInputCombo);

		// Output names come from a fresh indicator created from the descriptor, with an empty
		// string as the first argument.
		this.outputCombo = new JComboBox(this.settings.getDescriptor().createIndicator().getOutputNames("", this.settings));

		this.priceInputCombo.setSelectedItem(recIn.getPriceInput());
		// An output index at or beyond the list's size makes setSelectedIndex throw
		// IllegalArgumentException.
		this.outputCombo.setSelectedIndex(recIn.getOutputIndex());

		this.valueField.setText(recIn.getValueText());
		this.barSizeField.setBarSize(recIn.getBarSize());
		this.methodCombo.setSelectedItem(recIn.getMethod());
		this.contractCombo.setSelectedItem(recIn.getContract());
		// The contract can be changed only when edit is true.
		this.contractCombo.setEnabled(edit);

		this.fieldPanel.addField(new Tag("Output"), this.outputCombo);
		this.fieldPanel.addField(new Tag("Source"), this.priceInputCombo);
		this.fieldPanel.addField(Tags.TRIGGER_METHOD, this.methodCombo);
		this.fieldPanel.addField(Tags.CONTRACT, this.contractCombo);
		this.fieldPanel.addField(new Tag("Bar_Size"), this.barSizeField);
		this.fieldPanel.addField(new Tag("Value"), this.valueField);

		this.fieldPanel.updateUI();

		if (bk != 0)
			AdjustmentSettings.flag = (!AdjustmentSettings.flag);
	}

	/**
	 * Returns false for a non-numeric value; under state 0 it also needs a selected method and
	 * contract. For example, "1.5" with both chosen gives true, and "abc" gives false.
	 */
	protected boolean hasValidInput() {
		int bk = WizardPage.state;
		try {
			validateValue();
		} catch (Exception ex) {
			return false;
		}
		Object method = this.methodCombo.getSelectedItem();

		if (bk == 0) {
			if (method == null)
				return false;
			method = this.contractCombo.getSelectedItem();
		}

		return method != null;
	}

	/**
	 * Accepts any text Double.parseDouble can parse, such as "-2" or "1e3"; otherwise it throws a
	 * FilterException that quotes the text and points at valueField.
	 */
	private void validateValue() throws FilterException {
		try {
			Double.parseDouble(this.valueField.getText());
		} catch (NumberFormatException ex) {
			throw new FilterException(Tags.INVALID_NUMBER.format(new String[] { this.valueField.getText() }), this.valueField);
		}
	}
}
