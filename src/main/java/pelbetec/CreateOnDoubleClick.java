/*
 * Mouse listener that asks the owning hotkey list panel to create an entry on a double click.
 */
package pelbetec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CreateOnDoubleClick extends MouseAdapter {
    final HotkeyListPanel owner;

    CreateOnDoubleClick(HotkeyListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Counts above 2, such as a triple click, also pass.
        if (e.getClickCount() >= 2) {
            this.owner.onCreate();
        }
    }
}
