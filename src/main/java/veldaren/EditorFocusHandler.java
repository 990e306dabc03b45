/*
 * Focus listener that ends the date cell edit when focus comes back to the editor after its
 * chooser reports that it is finished.
 */
package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EditorFocusHandler extends FocusAdapter {
    final JTSDateCellEditor   editor;
    EditorFocusHandler(JTSDateCellEditor editor) { this.editor = editor; }
    
    // Stops editing when focus comes back more than 500 ms after the recorded time.
    @Override
    public void focusGained(FocusEvent e) {
        int level = ControlState.level;
        boolean finished = JTSDateCellEditor.getChooser(editor).isFinished();
        // Does nothing unless the level is zero and the chooser is finished. For example, a gap of
        // exactly 500 ms keeps editing going, while 501 ms stops it.
        if (level != 0 || !finished) return; 
        long focus = System.currentTimeMillis() - JTSDateCellEditor.getLastEventTime(editor);
        if (focus == 500 || focus < 500) return;
        editor.stopCellEditing();
    }
}
