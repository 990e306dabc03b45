package veldaren.plaf;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Combo box editor on a plain text field, without the field's border.
 */
public class TextComboEditor extends BasicComboBoxEditor {
    public TextComboEditor() {
        editor.setBorder(null);
    }
}
