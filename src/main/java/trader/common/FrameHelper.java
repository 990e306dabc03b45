package trader.common;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Keeps a window fitted to its content: each toggle that shows or hides a part of the window
 * packs it again, after the part has changed, and keeps it on the screen.
 */
public class FrameHelper
{
    private final Window window;

    public FrameHelper(Window window)
    {
        this.window = window;
    }

    public void addToggle(JToggleButton toggle)
    {
        toggle.addItemListener(new Refitter());
    }

    /** Packs the window and moves it back onto the screen where it sticks out. */
    public void refit()
    {
        BorderFactory2.adjustWindow(window);
    }

    private class Refitter implements ItemListener, Runnable
    {
        public void itemStateChanged(ItemEvent e)
        {
            SwingUtilities.invokeLater(this);
        }

        public void run()
        {
            refit();
        }
    }
}
