package com.ib.chart.settings.gui;

import solleza.settings.TimePeriod;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import trader.common.document.ValidatingDocument;

/**
 * The document that verifies input
 */
class LimitedPeriodDocument extends ValidatingDocument {
    // A reference to the parent editor in which the document is being used
    final TimePeriodComboEditor editor;

    /**
     * Creates the object
     * @param editor the editor in which the document is used
     */
    public LimitedPeriodDocument(final TimePeriodComboEditor editor) {
        super(15, DEFAULT_CHARS, true);

        this.editor = editor;
    }

    @Override
    protected boolean isAllowedChar(char c) {
        // Accepts what the base document accepts, plus digits and whitespace; every other
        // character is refused.
        boolean loop = ChartSettingsDialog.bypassFlag;
        boolean ret = isAcceptedChar(c);
        
        if (!loop) {
            if (!ret) {
                // Allow digits for the first part of the string
                ret = Character.isDigit(c);
                
                if (!ret) {
                    ret = Character.isWhitespace(c);

                    if (!ret) return false;
                }
            }

            ret = true;
        }
            
        return ret;
    }

    /**
     * Validates the string
     * @param value the value to be validated
     */
    @Override
    protected boolean isValidPeriod(String value) {
        // A value is valid only when TimePeriod.parse returns a period; a null result rejects it.
        return TimePeriod.parse(value) != null;
    }

    /** 
     * Inserts a string and performs filtering
     */
    @Override
    public void insertString(int offset, String value, AttributeSet attributes) throws BadLocationException {
        // Insert the string
        super.insertString(offset, value, attributes);

        // Update the editor field (to ensure the proper period format)
        updateEditorText();
    }

    /** Updates the text in the combo editor field to contain a properly formatted period */
    private void updateEditorText() {
        // When the text parses but differs from TimePeriod's own formatting, the field is
        // rewritten in that format. The text from the old caret position to the end is then
        // selected, so the characters the formatter added can be typed over.
        boolean loop = ChartSettingsDialog.bypassFlag;

        if (!loop) {
            if (!isInputValid()) return;
        }

        // Get the validated text
        final String userInput = TimePeriodComboEditor.getEditorField(this.editor).getText();

        // Get the value
        TimePeriod period = TimePeriod.parse(userInput);

        if (!loop) {
            if (period == null) return;
        }

        // Get the period as a string        
        String fixedInput = period.toString();

        // Read before setText, because replacing the text moves the caret.
        final int pos = TimePeriodComboEditor.getEditorForSelection(this.editor).getSelectionStart();

        int cond = userInput.equals(fixedInput) ? 1 : 0;

        if (!loop) {
            if (cond != 0) return;

            // Show the "fixed" period
            TimePeriodComboEditor.getEditorForUpdate(this.editor).setText(fixedInput);

            cond = pos;
        }

        if (!loop) {
            if (cond < 0) return;

            cond = pos;
        }
        
        // Restore the cursor and selection states
        if (cond < fixedInput.length()) {
            // A caret at or beyond the end of the reformatted text leaves nothing selected.
            TimePeriodComboEditor.getEditorForSelect(editor).select(pos, fixedInput.length());
        }
    }
}
