package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells a change listener of the volatility panel of each edit of the volatility text, as the
 * daily and annual radios tell it of their clicks.
 */
class VolTypeDocumentListener implements DocumentListener {
    final VolatilityPanel panel;
    final ActionListener listener;

    VolTypeDocumentListener( VolatilityPanel panel, ActionListener listener ) {
        this.panel = panel;
        this.listener = listener;
    }

    private void changed() {
        listener.actionPerformed( new ActionEvent( VolatilityPanel.accessVolatilityField( panel ),
                ActionEvent.ACTION_PERFORMED, "volatility" ) );
    }

    public void insertUpdate( DocumentEvent e ) {
        changed();
    }

    public void removeUpdate( DocumentEvent e ) {
        changed();
    }

    public void changedUpdate( DocumentEvent e ) {
        changed();
    }
}
