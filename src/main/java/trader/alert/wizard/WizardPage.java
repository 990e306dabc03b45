package trader.alert.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.wizard.WizardState;

import trader.alert.data.AlertRecord;
import trader.common.FilterException;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * A page of the alert wizard: a content panel, titled with what the page asks for, that the page
 * lays its fields into. The page loads its fields from the alert's record and saves them back into
 * it. Each edit of a field (see getActionListener and getDocumentListener) checks the page again:
 * the content panel's client property "valid" tells whether the wizard may go on.
 */
public abstract class WizardPage {

	/** Control flag of the wizard pages; every branch assumes the default value 0. */
	public static int state;

	/** The width of the pages' text fields, in columns */
	protected static final int COLUMNS = 10;

	/** The client property of the content panel that holds whether the page is valid */
	public static final String VALID = "valid";

	private final JPanel contentPanel = new JPanel();

	private final InputListener inputListener = new InputListener();

	protected WizardPage(Tag title) {
		contentPanel.setBorder(BorderFactory.createTitledBorder(title.getText()));
	}

	/** The title of a page that asks for the field: the conditions of the alert, and the field */
	protected static Tag labelFor(Tag field) {
		return Tags.CONDITIONS.combine(field);
	}

	/** The panel the page's fields go into */
	public JPanel getContentPanel() {
		return contentPanel;
	}

	/** Checks the page again after each action of a field */
	protected ActionListener getActionListener() {
		return inputListener;
	}

	/** Checks the page again after each edit of a field's text */
	protected DocumentListener getDocumentListener() {
		return inputListener;
	}

	/**
	 * Called before the page loads its fields for a new step of the wizard: the page counts as
	 * unchecked until a field is edited or the fields are saved.
	 */
	protected void prepareFields(WizardState wizardState) {
		contentPanel.putClientProperty(VALID, null);
	}

	/** Called when the page has saved its fields: checks the page with the values saved. */
	protected void applyChanges() {
		checkInput();
	}

	/** Whether the wizard may go on from the page: while its fields hold valid input */
	protected boolean isValid() {
		return hasValidInput();
	}

	/** Whether the page's fields hold valid input; a page without checks of its own always does */
	protected boolean hasValidInput() {
		return true;
	}

	public abstract void loadRecord(AlertRecord record, boolean edit, WizardState wizardState);

	public abstract AlertRecord saveRecord(AlertRecord record) throws FilterException;

	private void checkInput() {
		contentPanel.putClientProperty(VALID, Boolean.valueOf(isValid()));
	}

	/** Checks the page after each edit of one of its fields. */
	private class InputListener implements ActionListener, DocumentListener {

		public void actionPerformed(ActionEvent e) {
			checkInput();
		}

		public void insertUpdate(DocumentEvent e) {
			checkInput();
		}

		public void removeUpdate(DocumentEvent e) {
			checkInput();
		}

		public void changedUpdate(DocumentEvent e) {
			checkInput();
		}
	}
}
