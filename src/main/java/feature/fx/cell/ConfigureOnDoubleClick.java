package feature.fx.cell;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints an order cell when it gains or loses the focus, which draws or takes away its focus
 * box.
 */
class ConfigureOnDoubleClick implements FocusListener
{
    final OrderCell owner;

    ConfigureOnDoubleClick( final OrderCell owner )
    {
        this.owner = owner;
    }

    public void focusGained( final FocusEvent e )
    {
        owner.repaint();
    }

    public void focusLost( final FocusEvent e )
    {
        owner.repaint();
    }
}
