package jclient.page;

import java.util.function.Consumer;

/**
 * Receives the position snapshots the PortfolioPage's throttler lets through and applies each to
 * the page: the snapshot's count is the event code, its contract the order it concerns.
 */
class StatusFlags implements Consumer
{
    final PortfolioPage owner;

    StatusFlags(PortfolioPage owner)
    {
        this.owner = owner;
    }

    public void accept(Object item)
    {
        PositionSnapshot snapshot = (PositionSnapshot) item;
        PortfolioPage.forwardOrderEvent(owner, snapshot.getCount(), snapshot.getContract());
    }
}
