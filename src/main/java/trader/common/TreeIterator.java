package trader.common;

import jclient.UpdateContext;

/**
 * Walks the nodes of the tab tree (the frames of the session and the tabs they hold), each node
 * once; every node stands for the frame it lives in.
 */
public interface TreeIterator
{
    boolean hasNext();

    Node next();

    /** A node of the tab tree. */
    interface Node
    {
        /** The frame of the node. */
        UpdateContext getContext();
    }
}
