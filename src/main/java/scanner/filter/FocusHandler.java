package scanner.filter;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.FilterException;

/**
 * Commits a filter field when it loses the focus: the editor's value goes into a copy of the
 * controller's filter, which replaces the filter when it changed.
 */
class FocusHandler extends FocusAdapter {
    final AbstractField field;
    final JComponent component;
    final FilterController controller;
    final FilterEditor editor;

    FocusHandler(AbstractField field, JComponent component, FilterController controller, FilterEditor editor) {
        this.field = field;
        this.component = component;
        this.controller = controller;
        this.editor = editor;
    }

    @Override
    public void focusLost(FocusEvent e) {
        commit(editor, controller);
    }

    /**
     * Input that fails validation leaves the filter as it was and is reported to the controller.
     */
    static void commit(FilterEditor editor, FilterController controller) {
        AdvancedFilter current = controller.getFilter();
        AdvancedFilter edited = current != null ? current.copy() : new AdvancedFilter();
        try {
            editor.apply(edited);
        } catch (FilterException ex) {
            controller.onValidationError();
            return;
        }
        if (!edited.equals(current)) {
            controller.setFilter(edited);
        }
    }
}
