package trader.common;

import jclient.UpdateContext;

/**
 * Chooses the frames that a frame query acts on.
 */
public interface FrameFilter
{
    boolean matches(UpdateContext frame);
}
