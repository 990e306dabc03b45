package com.ib.chart.settings.gui;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import trader.common.document.AmountDocument;
import trader.common.document.ValidatingDocument;

/** A custom edit box for editing the time period.
  */
public class TimePeriodComboEditor extends BasicComboBoxEditor {	
	/** Maximum number of columns for the filed */
	private final static int COLUMNS = 10;

	/** The maximum length of the string */
	private final static int MAX_LENGTH = 15;

	/** The document - used to validate the data */
	private final ValidatingDocument document = new LimitedPeriodDocument(this);
		
	/** Creates the object */
	public TimePeriodComboEditor() {		
		//
		// The document
		//
		editor = new AmountDocument(document, COLUMNS);
		// The replacement field, backed by the validating document and COLUMNS wide, is drawn
		// without a border of its own.
		editor.setBorder(null);
	}
	
	/** @return true if the data entered in the field is valid; false otherwise */
	public boolean isPeriodValid() {
		// The result comes from the validating document, so it reflects the text held by the
		// editor field.
		return document.isInputValid();
	}
	
	/** Test case */
	public static void main(final String[] args) {
		// Standalone check: shows an editable combo box that uses this editor. Closing the frame
		// exits the JVM.
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JComboBox<?> comboBox = new JComboBox<>();
		comboBox.setEditable(true);
		comboBox.setEditor(new TimePeriodComboEditor());
		frame.getContentPane().add(comboBox);
		frame.pack();
		frame.setVisible(true);		
	}

	/**
	 * All four accessors return the same editor field; they differ only in name.
	 */
	static JTextField getEditorField(final TimePeriodComboEditor comboEditor) {
		return comboEditor.editor;
	}

	static JTextField getEditorForSelection(final TimePeriodComboEditor comboEditor) {
		return comboEditor.editor;
	}

	static JTextField getEditorForUpdate(final TimePeriodComboEditor comboEditor) {
		return comboEditor.editor;
	}

	static JTextField getEditorForSelect(final TimePeriodComboEditor comboEditor) {
		return comboEditor.editor;
	}
}
