package trader.common.ui;

import java.awt.Component;

import javax.swing.text.JTextComponent;

/**
 * Runs after a cell editor was started by a synthetic click: gives the editor component the focus
 * and selects its text, so typing replaces the value.
 */
class EditorFocusTask implements Runnable
{
    private final ColumnSelectTable table;

    EditorFocusTask(ColumnSelectTable table)
    {
        this.table = table;
    }

    @Override
    public void run()
    {
        Component editor = table.getEditorComponent();
        if (editor == null) {
            return;
        }
        editor.requestFocusInWindow();
        if (editor instanceof JTextComponent) {
            ((JTextComponent) editor).selectAll();
        }
    }
}
