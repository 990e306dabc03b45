package scanner.filter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import scanner.filter.ui.FilterEditor;

/**
 * Marks a filter field dirty as the user types, and commits it on Enter as FocusHandler does on
 * focus loss.
 */
class KeyHandler extends KeyAdapter {
    final AbstractField field;
    final JComponent component;
    final FilterController controller;
    final FilterEditor editor;

    KeyHandler(AbstractField field, JComponent component, FilterController controller, FilterEditor editor) {
        this.field = field;
        this.component = component;
        this.controller = controller;
        this.editor = editor;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        field.markDirty(component);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            FocusHandler.commit(editor, controller);
        }
    }
}
