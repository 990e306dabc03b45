package jalvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A risk scenario that the manager keeps under its id: the contracts whose risk one listener is
 * subscribed to under it. Unsubscribing drops those subscriptions.
 */
class Scenario
{
    private final SubscriptionManager manager;

    private final String id;

    private final JalvaTraListener listener;

    private final List contracts;

    Scenario( SubscriptionManager manager, String id, JalvaTraListener listener, Collection contracts)
    {
        this.manager = manager;
        this.id = id;
        this.listener = listener;
        this.contracts = new ArrayList( contracts);
        for ( Iterator i = this.contracts.iterator(); i.hasNext();)
            manager.getSubscriptions().subscribe( (ContractID)i.next(), listener);
    }

    void unsubscribe()
    {
        for ( Iterator i = contracts.iterator(); i.hasNext();)
            manager.getSubscriptions().unsubscribe( (ContractID)i.next(), listener);
        contracts.clear();
    }
}
