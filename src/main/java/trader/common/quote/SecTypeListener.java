package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the lookup fields of the security type chosen.
 */
class SecTypeListener implements ActionListener
{
    private final SecurityLookupPanel panel;

    SecTypeListener(SecurityLookupPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.onSecTypeChanged();
    }
}
