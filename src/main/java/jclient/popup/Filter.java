package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of a TableMouseHandler. Platforms differ on whether the press or the release
 * carries the popup trigger, so both are handed on; the handler checks the trigger.
 */
class Filter extends MouseAdapter {
    final TableMouseHandler owner;

    Filter(TableMouseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.mousePressed(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.mousePressed(e);
    }
}
