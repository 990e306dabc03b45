/*
 * Turns one contract request into position-tree nodes: once the contract is ready it climbs the
 * parent chain, making sure the tracker's id map holds a node for each instrument met, and
 * attaches the top-most node under the tracker's root. Several solvers share one tracker; each
 * removes its request id from the tracker's pending set on success or on error, and whichever
 * empties that set calls linkParents.
 */
package ia.var;

import java.util.HashMap;

import ia.ref.ContractRequest;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class ContractHierarchySolver extends ContractRequest
{
    /**
     * Boxed request id, removed from tracker.conIds when this request finishes either way.
     */
    Integer requestId;
    final PositionTree tracker;

    public ContractHierarchySolver(PositionTree positiontree, AppContext appcontext, int i)
    {
        super(appcontext, i);
        tracker = positiontree;
        requestId = new Integer(i);
    }

    @Override
    protected void onAllReady()
    {
        Instrument2 ie = getContract();
        InstrumentType instrumenttype = ie.getType();
        // walk up the hierarchy, registering a node for every level passed
        while (isChildType(instrumenttype))
        {
            getOrCreateNode(ie);
            Instrument2 ie1 = ie.getParent();
            // A child-type instrument with no parent breaks the climb; the current instrument is
            // then treated as the top of the chain.
            if (ie1 == null)
            {
                AdjustmentSettings.warning("Contract hierarchy not solved??");
                break;
            }
            ie = ie1;
            instrumenttype = ie.getType();
        }
        // Returns the node the loop already registered, if any, so the top instrument is not
        // duplicated in the map.
        PositionNode positionnode = getOrCreateNode(ie);
        tracker.root.addChild(positionnode);
        positionnode.setParent(tracker.root);
        tracker.conIds.remove(requestId);
        if (tracker.conIds.isEmpty())
            tracker.linkParents();
    }

    /**
     * Nodes are keyed by the instrument key's id, so requests sharing an ancestor reuse the same
     * node; null input yields null.
     */
    private PositionNode getOrCreateNode(Instrument2 ie)
    {
        if (ie == null)
            return null;
        Integer integer = new Integer(ie.getKey().getId());
        HashMap hashmap = tracker.nodesById;
        if (!hashmap.containsKey(integer))
        {
            PositionNode positionnode = new PositionNode(integer);
            tracker.nodesById.put(integer, positionnode);
            return positionnode;
        }
        return (PositionNode)tracker.nodesById.get(integer);
    }

    @Override
    protected void onError(String s, Throwable throwable)
    {
        super.onError(s, throwable);
        tracker.conIds.remove(requestId);
        // A failed request still counts as reported in.
        if (tracker.conIds.isEmpty())
            tracker.linkParents();
    }
}
