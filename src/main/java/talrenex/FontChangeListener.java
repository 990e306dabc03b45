/*
 * Forwards each font change notification to its ExecController through setFont.
 */
package talrenex;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements
FontListener {
    final ExecController owner;

    FontChangeListener(ExecController owner) {
        this.owner = owner;
    }

    public void fontChanged(Font from, Font to) {
        owner.setFont(from);
    }
}
