package trader.common;

import java.awt.Rectangle;

import jclient.Instrument2;
import jclient.OrderFactory;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

/**
 * The settings a window controller opens a window with, together with the window configuration
 * the window keeps its state in.
 */
public class StoredWindowSettings extends WindowSettings
{
    private final WindowConfiguration configuration;

    public StoredWindowSettings(WindowConfiguration configuration, Rectangle bounds, Instrument2 instrument,
            OrderFactory orderFactory, WindowGroup group)
    {
        super(bounds, instrument, orderFactory, group);
        this.configuration = configuration;
    }

    public WindowConfiguration getConfiguration()
    {
        return configuration;
    }
}
