package elrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the table confirms it, as the OK button does.
 */
class MouseHandler extends MouseAdapter {

    final SecurityDefinitionTable owner;

    MouseHandler(SecurityDefinitionTable owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
            SecurityDefinitionTable.accessDialog(owner).onOk();
        }
    }
}
