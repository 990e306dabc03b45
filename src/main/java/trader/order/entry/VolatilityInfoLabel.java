package trader.order.entry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Stands in the volatility row of a combo order whose legs carry volatilities of their own: it says
 * so, and its tooltip is the table of the legs' volatilities, brought up to date each time the
 * pointer comes over it.
 */
class VolatilityInfoLabel extends JLabel {
    final VolatilityPanel owner;

    VolatilityInfoLabel(VolatilityPanel owner) {
        this.owner = owner;
        setVisible(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                VolatilityInfoLabel.this.owner.onLegVolatilityChanged();
            }
        });
    }
}
