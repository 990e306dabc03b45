package trader.alert.wizard;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

import feature.wizard.WizardState;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.MenuHost;
import jclient.OrderActionHandler;
import jclient.selectmenu.ContractMenuFlavour;

import trader.alert.data.AlertRecord;
import trader.alert.data.ContractAlertRecord;
import trader.alert.data.ValueAlertRecord;
import trader.common.FilterException;
import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.common.ui.FieldGroup;

/**
 * A wizard page of an alert on a contract. The symbol typed into its first field is looked up in
 * a contract menu of the page's flavour; the contract picked is the page's instrument, and the
 * page is valid once it has one. The page's own fields follow in the same field group, and a
 * message line below them tells why a contract cannot be used.
 */
public abstract class ContractPage extends WizardPage {

	private final FieldGroup fieldGroup = new FieldGroup();
	private final JTextField symbolField = new JTextField(COLUMNS);
	private final MessageLine messagePanel = new MessageLine();
	private Instrument2 instrument;

	protected ContractPage(Tag title) {
		super(title);
		fieldGroup.addField(Tags.SYMBOL, symbolField);
		symbolField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookupSymbol();
			}
		});
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(fieldGroup, BorderLayout.CENTER);
		getContentPanel().add(messagePanel, BorderLayout.SOUTH);
	}

	/** The group of the page's fields, below the symbol field */
	protected FieldGroup getFieldGroup() {
		return fieldGroup;
	}

	protected MessageLine getMessagePanel() {
		return messagePanel;
	}

	/** Which entries the contract menu of the symbol field offers */
	protected ContractMenuFlavour getMenuFlavour() {
		return ContractMenuFlavour.DEFAULT;
	}

	/** The contract the alert is on; null until one is picked */
	protected Instrument2 getInstrument() {
		return instrument;
	}

	/** Prepares the page for the record; the contract may be changed only while editing is allowed. */
	protected void loadRecord(boolean edit, ValueAlertRecord record, WizardState wizardState) {
		prepareFields(wizardState);
		symbolField.setEnabled(edit);
		if (instrument == null && record.getConid() != 0) {
			onContractChanged(AppContext.getInstance().getInstruments().getInstrument(record.getConid()), false);
		}
	}

	/** Takes the page's edits and its contract; the record is returned as the subclass filled it. */
	public AlertRecord saveRecord(AlertRecord record) throws FilterException {
		if (instrument != null) {
			((ContractAlertRecord) record).setSymbol(instrument.getSymbol());
			((ContractAlertRecord) record).setConid(instrument.getConid());
		}
		applyChanges();
		return record;
	}

	/**
	 * The user picked a contract (force) or the page was given one: it becomes the page's
	 * instrument, its symbol shows in the symbol field, and the page is checked again.
	 */
	void onContractChanged(Instrument2 ins, boolean force) {
		release();
		instrument = ins;
		if (ins != null) {
			// the page watches the contract's market data, which tells that the contract can be used
			ins.addListener(this);
			symbolField.setText(ins.getDisplayName());
		}
		getActionListener().actionPerformed(new ActionEvent(symbolField, ActionEvent.ACTION_PERFORMED, null));
	}

	@Override
	protected boolean isValid() {
		return instrument != null && super.isValid();
	}

	/** The page no longer watches its contract's market data; the wizard left the page. */
	void release() {
		if (instrument != null) {
			instrument.removeListener(this);
		}
	}

	private void lookupSymbol() {
		String symbol = symbolField.getText().trim();
		if (symbol.length() > 0) {
			new MenuHost(new ContractRequester(), getMenuFlavour()).open(symbol, null);
		}
	}

	/** Takes the first contract of the menu's definitions as the page's contract. */
	private class ContractRequester implements SecDefRequester {

		public Window getWindow() {
			return SwingUtilities.getWindowAncestor(getContentPanel());
		}

		public void requestDefs(Locator context, DefList list, OrderActionHandler ah) {
			Contract[] contracts = list.toModelArray();
			if (contracts.length > 0) {
				onContractChanged(AppContext.getInstance().getInstruments().getInstrument(contracts[0]), true);
			}
		}
	}

	/** The page's message line: why the contract cannot be used, or nothing. */
	protected static class MessageLine extends JLabel {

		public void setMessage(String message) {
			setText(message);
		}

		public void clearMessage() {
			setText("");
		}
	}
}
