/*
 * Wizard page for a price alert built on ContractPage, with trigger-method, contract and value
 * fields in the base page's field group. When the instrument changes, onContractChanged sets or
 * clears a no-contract message, reloads the trigger methods allowed for the instrument's type and,
 * on a forced change, selects the trigger method from the order defaults. Save validates the
 * value, copies the three fields into the PriceAlertRecord and then passes it to
 * ContractPage.saveRecord. isValid combines the value check, the instrument's contract validity
 * and the base check.
 */
package trader.alert.wizard;

import feature.wizard.WizardState;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.FixTriggerMethod;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertRecord;
import trader.alert.data.PriceAlertRecord;
import trader.alert.data.WatchedContract;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.Tags;

@SuppressWarnings("serial")
public class PriceAlertPanel extends ContractPage {

	public static final PanelFactory panelFactory = new PriceAlertFactory();

	private final JComboBox contractCombo;
	private final JTextField valueField;
	private final JComboBox triggerCombo;

	private PriceAlertPanel() {
		super(labelFor(Tags.VALUE));

		this.contractCombo = new JComboBox(WatchedContract.CONTRACTS);
		this.valueField = trader.common.document.AmountDocument.createField(0, false);
		this.valueField.setColumns(COLUMNS);
		this.triggerCombo = new JComboBox();

		super.getFieldGroup().addField(Tags.TRIGGER_METHOD, this.triggerCombo);
		super.getFieldGroup().addField(Tags.CONTRACT, this.contractCombo);
		super.getFieldGroup().addField(Tags.VALUE, this.valueField);
		BorderFactory2.apply(super.getFieldGroup());

		this.valueField.getDocument().addDocumentListener(super.getDocumentListener());
	}

	/** The page, for its factory */
	static PriceAlertPanel create() {
		return new PriceAlertPanel();
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		int bk = WizardPage.state;
		PriceAlertRecord recIn = (PriceAlertRecord)record;

		if (bk == 0) {
			// The base page loads first, so ContractPage is set up before this page's own fields
			// are filled.
			super.loadRecord(edit, recIn, wizardState);
		}

		if ((bk == 0) && (recIn.needsListener())) {
			// Under state 0, a record that needs a listener gets a PriceAlertListener, and the
			// value field is not filled at this point.
			recIn.addListener(new PriceAlertListener(this, recIn));
		} else {
			// Under state 0 a record with no value shows an empty field.
			this.valueField.setText(bk == 0 ? (!recIn.hasValue() ? null : recIn.getValue()) : recIn.getValue());
		}

		this.contractCombo.setSelectedItem(recIn.getContract());
		this.triggerCombo.setSelectedItem(recIn.getTriggerMethod());

		this.contractCombo.setEnabled(edit);
		this.triggerCombo.setEnabled(edit);
	}

	@Override
	void onContractChanged(Instrument2 ins, boolean force) {
		int bk = WizardPage.state;
		if (((bk != 0) || (ins != null)) && (!ins.getContract().isValid())) {
			super.getMessagePanel().setMessage(Tags.NO_CONTRACT.getText());
		} else {
			super.getMessagePanel().clearMessage();
			
			if (bk != 0)
				super.getMessagePanel().setMessage(Tags.NO_CONTRACT.getText()); 
		}

		// Trigger choices depend on the instrument type, so the combo model is replaced whenever
		// an instrument is given.
		if ((bk == 0) && (ins != null)) {
			this.triggerCombo.setModel(new DefaultComboBoxModel(FixTriggerMethod.forType(ins.getType())));
		}

		// Only a forced change selects the order default's trigger method for the instrument; if
		// no default is found, the current selection stays.
		if ((ins != null) && (force)) {
			OrderDefault od = AppContext.getContext().getOrderDefaults().findDefault(ins);
			if (bk != 0)
				return;
			if (od != null) {
				this.triggerCombo.setSelectedItem(od.getAttribs().getTriggerMethod());
			}
		}
		// The base handler runs last, after the trigger list has been updated.
		super.onContractChanged(ins, force);
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) throws FilterException {
		PriceAlertRecord recIn = (PriceAlertRecord)record;

		// The value is validated before any field is written, so a non-numeric value leaves the
		// record unchanged.
		validateValue();
		try {
			recIn.setValue(this.valueField.getText());
		} catch (Exception ex) {
			AdjustmentSettings.reportError(ex);
		}
		recIn.setContract((WatchedContract)this.contractCombo.getSelectedItem());
		recIn.setTriggerMethod((FixTriggerMethod)this.triggerCombo.getSelectedItem());

		// ContractPage.saveRecord completes the save and returns the record.
		return super.saveRecord(recIn);
	}

	@Override
	protected boolean isValid() {
		int bk = WizardPage.state;
		try
		{
			validateValue();
		} catch (Exception ex) {
			return false;
		}
		Instrument2 ins = getInstrument();
		if (bk == 0) {
			if (ins == null) return false;
			ins = getInstrument();
		}
		boolean valid = ins.getContract().isValid();
		if (bk != 0) return valid;

		return valid && super.isValid();
	}

	private void validateValue() throws FilterException {
		try {
			Double.parseDouble(this.valueField.getText());
		} catch (NumberFormatException ex) {
			throw new FilterException(Tags.INVALID_NUMBER.format(new String[] { this.valueField.getText() }), this.valueField);
		}
	}

	/**
	 * Package-level access to the value field.
	 */
	static JTextField valueFieldOf(PriceAlertPanel panel) {
		return panel.valueField;
	}
}
