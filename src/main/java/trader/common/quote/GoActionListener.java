/*
 * Hands each action event to the lookup panel's onGo, which runs the lookup; the event itself is
 * never read.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the lookup of a lookup panel.
 */
class GoActionListener implements ActionListener
{
    private final SecurityLookupPanel panel;

    GoActionListener(SecurityLookupPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.onGo();
    }
}
