package trader.common.quote;

import java.awt.event.MouseEvent;

/**
 * Told of every popup trigger on a quote grid, before the grid shows its own menu; it may
 * consume the event to keep that menu from showing.
 */
public interface PopupListener
{
    void onPopup(MouseEvent e);
}
