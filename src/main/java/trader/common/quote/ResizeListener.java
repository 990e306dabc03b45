package trader.common.quote;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Fits the quote panel's columns to its frame whenever the panel is resized, as a frame switches
 * between compact and full size.
 */
class ResizeListener extends ComponentAdapter
{
    private final QuotePanel panel;

    ResizeListener(QuotePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        panel.updateColumnLayout();
    }
}
