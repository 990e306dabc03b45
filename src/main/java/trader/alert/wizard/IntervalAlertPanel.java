/*
 * Wizard page for an interval alert, with a contract combo and an integer interval field. Loading
 * fills both fields from an IntervalAlertRecord. Saving validates the interval first, so a
 * non-integer or out-of-range value aborts with a FilterException before anything is written;
 * otherwise it stores the text and contract and applies base-class changes.
 */
package trader.alert.wizard;

import feature.wizard.WizardState;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertRecord;
import trader.alert.data.IntervalAlertRecord;
import trader.alert.data.WatchedContract;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.common.ui.FieldGroup;

@SuppressWarnings("serial")
public class IntervalAlertPanel extends WizardPage {

	public static final PanelFactory panelFactory = new IntervalAlertFactory();

	private final JComboBox contractCombo;
	private final JTextField intervalField;

	private IntervalAlertPanel() {
		super(labelFor(Tags.INTERVAL));

		this.contractCombo = new JComboBox(WatchedContract.CONTRACTS);
		this.intervalField = trader.common.document.AmountDocument.createField(0, false);
		this.intervalField.setColumns(COLUMNS);

		FieldGroup fields = new FieldGroup();
		fields.addField(Tags.CONTRACT, this.contractCombo);
		fields.addField(Tags.INTERVAL_VALUE, this.intervalField);
		BorderFactory2.apply(fields);

		super.getContentPanel().setLayout(new BoxLayout(super.getContentPanel(), 3));
		super.getContentPanel().add(BorderFactory2.createGlue());
		super.getContentPanel().add(fields);
		super.getContentPanel().add(BorderFactory2.createGlue());

		// Only the interval field reports edits to the page; no listener is added to the contract
		// combo here.
		this.intervalField.getDocument().addDocumentListener(super.getDocumentListener());
	}

	/** The page, for its factory */
	static IntervalAlertPanel create() {
		return new IntervalAlertPanel();
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		IntervalAlertRecord recIn = (IntervalAlertRecord)record;
		super.prepareFields(wizardState);

		// Under state 0 a record with no value shows an empty field.
		this.intervalField.setText(WizardPage.state == 0 ? (!recIn.hasValue() ? null : recIn.getValue()) : recIn.getValue());

		this.contractCombo.setSelectedItem(recIn.getContract());

		// The contract can be changed only when edit is true.
		this.contractCombo.setEnabled(edit);
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) throws FilterException {
		IntervalAlertRecord recIn = (IntervalAlertRecord)record;

		// Validation throws before any setter runs, so an invalid interval leaves the record as it
		// was.
		validateValue();
		try {
			recIn.setValue(this.intervalField.getText());
		} catch (Exception ex) {
			AdjustmentSettings.reportError(ex);
		}
		recIn.setContract((WatchedContract)this.contractCombo.getSelectedItem());

		applyChanges();
		return recIn;
	}

	/**
	 * Turns validateValue's outcome into a boolean: true if the interval parses and is in range.
	 */
	private boolean hasValidInterval() {
		try {
			validateValue();
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Applies two checks in order. The text must parse as an int, or the method throws with
	 * INVALID_NUMBER (for example "2.5"). The parsed number must then pass
	 * IntervalAlertRecord.isValidInterval, or the method throws with OUT_OF_RANGE quoting that
	 * number.
	 */
	private void validateValue() throws FilterException {
		int interval;
		try {
			interval = Integer.parseInt(this.intervalField.getText());
		} catch (NumberFormatException ex) {
			throw new FilterException(Tags.INVALID_NUMBER.format(new String[] { this.intervalField.getText() }), this.intervalField);
		}

		if (!IntervalAlertRecord.isValidInterval(interval))
			throw new FilterException(Tags.OUT_OF_RANGE.format(new String[] { String.valueOf(interval) }), this.intervalField);
	}
}
