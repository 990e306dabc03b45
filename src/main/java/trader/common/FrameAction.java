package trader.common;

import jclient.UpdateContext;

/**
 * Work done on each frame that a frame query finds.
 */
public interface FrameAction
{
    void execute(UpdateContext frame);
}
