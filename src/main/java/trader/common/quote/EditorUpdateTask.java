package trader.common.quote;

import java.awt.Component;

import javax.swing.text.JTextComponent;

/**
 * Runs after the quote editor got its items and text: puts the caret after the text, so a letter
 * typed to start the edit is followed by the next one.
 */
class EditorUpdateTask implements Runnable
{
    private final QuoteTable table;

    EditorUpdateTask(QuoteTable table)
    {
        this.table = table;
    }

    @Override
    public void run()
    {
        Component c = table.cellEditorModel.getEditor().getEditorComponent();
        if (c instanceof JTextComponent) {
            JTextComponent text = (JTextComponent) c;
            text.setCaretPosition(text.getDocument().getLength());
            text.requestFocusInWindow();
        }
    }
}
