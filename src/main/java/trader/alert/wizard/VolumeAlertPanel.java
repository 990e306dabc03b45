/*
 * Wizard page for a volume alert built on ContractPage, with a contract combo, an integer volume
 * field and the ALERTS_VOLUME contract menu flavour. Loading, saving and validity follow the price
 * page's steps but without a trigger method. Under state 0 the base page loads first and a
 * VolumeAlertListener may stand in for filling the value; save validates before writing and then
 * hands the record to ContractPage.
 */
package trader.alert.wizard;

import feature.wizard.WizardState;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jclient.selectmenu.ContractMenuFlavour;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertRecord;
import trader.alert.data.WatchedContract;
import trader.alert.data.ValueAlertRecord;
import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.Tags;

@SuppressWarnings("serial")
public class VolumeAlertPanel extends ContractPage {
	
	public static final PanelFactory panelFactory = new VolumeAlertFactory();

	private final JComboBox contractCombo;
	private final JTextField valueField;

	@Override
	protected ContractMenuFlavour getMenuFlavour() {
		return ContractMenuFlavour.ALERTS_VOLUME;
	}

	private VolumeAlertPanel() {
		super(labelFor(Tags.VOLUME));

		this.contractCombo = new JComboBox(WatchedContract.CONTRACTS);
		this.valueField = trader.common.document.AmountDocument.createField(0, false);
		this.valueField.setColumns(COLUMNS);

		super.getFieldGroup().addField(Tags.CONTRACT, this.contractCombo);
		super.getFieldGroup().addField(Tags.VOLUME, this.valueField);
		BorderFactory2.apply(super.getFieldGroup());

		this.valueField.getDocument().addDocumentListener(super.getDocumentListener());
	}

	/** The page, for its factory */
	static VolumeAlertPanel create() {
		return new VolumeAlertPanel();
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		int bk = WizardPage.state;
		ValueAlertRecord recIn = (ValueAlertRecord)record;

		if (bk == 0) {
			// The base page loads first, so ContractPage is set up before this page's fields.
			super.loadRecord(edit, recIn, wizardState);
		}

		if ((bk == 0) && (recIn.needsListener())) {
			// Under state 0, a record that needs a listener gets a VolumeAlertListener, and the
			// value field is not filled at this point.
			recIn.addListener(new VolumeAlertListener(this, recIn));
		} else {
			this.valueField.setText(bk == 0 ? (!recIn.hasValue() ? null : recIn.getValue()) : recIn.getValue());
		}

		this.contractCombo.setSelectedItem(recIn.getContract());

		this.contractCombo.setEnabled(edit);
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) throws FilterException {
		ValueAlertRecord recIn = (ValueAlertRecord)record;

		// The value is validated before any field is written, so a bad volume leaves the record
		// unchanged.
		validateValue();
		try {
			recIn.setValue(this.valueField.getText());
		} catch (Exception ex) {
			AdjustmentSettings.reportError(ex);
		}
		recIn.setContract((WatchedContract)this.contractCombo.getSelectedItem());

		return super.saveRecord(recIn);
	}

	@Override
	protected boolean isValid() {
		try {
			validateValue();
		} catch (Exception ex) {
			return false;
		}
		return super.isValid();
	}

	/**
	 * Integer.parseInt rejects decimals and numbers beyond int range, so "1500" passes while
	 * "1500.5" and "3000000000" fail with INVALID_NUMBER.
	 */
	private void validateValue() throws FilterException {
		try {
			Integer.parseInt(this.valueField.getText());
		} catch (NumberFormatException ex) {
			throw new FilterException(Tags.INVALID_NUMBER.format(new String[] { this.valueField.getText() }), this.valueField);
		}
	}

	/**
	 * Package-level access to the volume field.
	 */
	static JTextField valueFieldOf(VolumeAlertPanel panel) {
		return panel.valueField;
	}
}
