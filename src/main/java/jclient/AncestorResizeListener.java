package jclient;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

/**
 * Refreshes the pending view when one of its ancestors is resized.
 */
class AncestorResizeListener
        extends HierarchyBoundsAdapter
{
    /**
     * Parent pending page
     */
    final PendingView owner;

    /**
     * Allocates a new <code>AncestorResizeListener</code> object.
     *
     * @param owner pending page
     */
    private AncestorResizeListener(PendingView owner)
    {
        // The constructor is private, so only code in this class can create the listener.
        super();
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.HierarchyBoundsAdapter#ancestorResized(java.awt.event.HierarchyEvent)
     */
    @Override
    public void ancestorResized(HierarchyEvent e)
    {
        // Every ancestor resize triggers a full row refresh of the owner.
        PendingView.refreshRows(owner);
    }

}
