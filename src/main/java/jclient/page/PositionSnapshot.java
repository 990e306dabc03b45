/*
 * Immutable copy of a position's quantity, count and contract, read once in the constructor.
 */
package jclient.page;

import portfolio.PositionEntry;

import brabeto.ExpandRequest;

class PositionSnapshot
{
    private final int quantity;
    private final int count;
    private final ExpandRequest contract;

    int getQuantity()
    {
        return quantity;
    }

    int getCount()
    {
        return count;
    }

    ExpandRequest getContract()
    {
        return contract;
    }

    /**
     * The values are read once, so later changes to the entry are not reflected here.
     */
    PositionSnapshot(PositionEntry pos)
    {
        quantity = pos.getQuantity();
        count = pos.getCount();
        contract = pos.getContract();
    }
}
