package trader.common;

import trader.tab.TabFrame;

/**
 * What a new tabbed frame is created with; a Slot is one, and the frame takes its place in it.
 */
public interface FrameConfig
{
    /** The frame in the place, null while it is empty. */
    TabFrame getFrame();
}
