package trader.common;

import trader.tab.TabFrame;

/**
 * A place for one tabbed frame of a window factory: empty until a frame takes it, empty again
 * when the frame is closed. New frames are created with their slot as configuration.
 */
public class Slot implements FrameInfo
{
    private TabFrame frame;

    @Override
    public synchronized TabFrame getFrame()
    {
        return frame;
    }

    public synchronized void setFrame(TabFrame frame)
    {
        this.frame = frame;
    }

    public synchronized boolean isEmpty()
    {
        return frame == null;
    }
}
