package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import scanner.filter.ui.FilterEditor;

/**
 * Commits a ComboField as soon as a value is chosen, as FocusHandler does for text fields.
 */
class ItemHandler implements ItemListener {
    final ComboField field;
    final JComboBox combobox;
    final FilterController controller;
    final FilterEditor editor;

    ItemHandler(ComboField field, JComboBox combobox, FilterController controller, FilterEditor editor) {
        this.field = field;
        this.combobox = combobox;
        this.controller = controller;
        this.editor = editor;
    }

    /**
     * A change of choice fires a deselect and a select event; only the select commits.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            FocusHandler.commit(editor, controller);
        }
    }
}
