package com.ib.chart.charting.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.document.DocumentOptions;

import ji18n.Language;

/**
 * The field the text of a chart text annotation is typed in, under its label. Every character is
 * taken, up to the length a note may have.
 */
class TextEntryPanel extends JPanel {
    /** The longest text a note takes. */
    static final int MAX_LENGTH = 256;

    private final JTextField textField = new JTextField(30);

    TextEntryPanel(String text) {
        super(new BorderLayout(0, 4));
        textField.setDocument(new AcceptAllDocumentFilter(this, MAX_LENGTH, DocumentOptions.NONE, true));
        textField.setText(text == null ? "" : text);
        textField.selectAll();
        add(new JLabel(Language.get("Text_annotation")), BorderLayout.NORTH);
        add(textField, BorderLayout.CENTER);
    }

    String getText() {
        return textField.getText().trim();
    }
}
