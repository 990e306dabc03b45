package trader.common.factory;

import java.awt.Dimension;

/**
 * The window a window factory keeps: its default size, and the state it saves when it closes and
 * restores when it opens again.
 */
public interface FactoryWindow
{
    Dimension getDefaultSize();

    void saveState();

    void restoreState();
}
