package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new choice in the origin box: the panel checks it (see OrderPanel.onOriginChanged).
 */
class OriginActionHandler implements ActionListener {
    final OrderPanel panel;

    OriginActionHandler(OrderPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onOriginChanged();
    }
}
