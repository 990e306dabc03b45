/*
 * Refreshes the frame's active page each time an action fires; nothing happens while the frame has
 * no active page.
 */
package trader.tab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActiveTabActionListener implements ActionListener {
    final TabFrame frame;

    ActiveTabActionListener(TabFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        Page page = this.frame.getActivePage();
        if (page != null) {
            page.refresh();
        }

    }
}
