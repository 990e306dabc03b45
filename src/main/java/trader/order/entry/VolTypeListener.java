package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the volatility type that the daily or annual radio now shows, and refreshes the leg
 * volatilities shown in that type.
 */
class VolTypeListener implements ActionListener {
    final VolatilityPanel panel;

    VolTypeListener( VolatilityPanel panel ) {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent e ) {
        VolatilityPanel.accessSetVolType( panel, panel.getVolType() );
        VolatilityPanel.accessApplyLegVolatilities( panel );
    }
}
