package trader.common;

import jclient.UpdateContext;

/**
 * Visits each frame that a frame query finds, e.g. to refresh its tabs.
 */
public interface FrameVisitor
{
    void visit(UpdateContext frame);
}
