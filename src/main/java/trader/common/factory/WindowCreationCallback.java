package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.FrameInfo;

/**
 * Creates a window again from its stored configuration, in the frame place the factory gives.
 */
public interface WindowCreationCallback
{
    void createWindow(WindowConfiguration settings, FrameInfo info);
}
