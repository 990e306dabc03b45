/*
 * Forwards each risk-feed call unchanged to several feeds held in one array, so a caller sees them
 * as one JalvaTra; nothing is merged or returned. The feeds share no state through this class, and
 * an exception from one feed ends the loop, so the feeds after it miss that call.
 */
package jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.ExpandRequest;

import jclient.Instrument2;

/**
 * Several risk feeds taken as one, as master, model and group accounts see them: every call goes
 * to each feed in turn. Feeds that are missing (null) are skipped.
 */
public class JalvaTraComposite implements JalvaTra
{
    private final JalvaTra[] feeds;

    public JalvaTraComposite( JalvaTra[] feeds)
    {
        // Copies the array so later edits to the caller's array do not change the fan-out; the
        // feeds themselves are shared, and a null array throws here.
        this.feeds = feeds.clone();
    }

    public void recalculate()
    {
        // For feeds {a, null, b}, a runs first, then b.
        for ( int i = 0; i < feeds.length; i++)
            if ( feeds[i] != null)
                feeds[i].recalculate();
    }

    public void addPosition( ExpandRequest position)
    {
        for ( int i = 0; i < feeds.length; i++)
            if ( feeds[i] != null)
                feeds[i].addPosition( position);
    }

    public void setQuantity( int conid, double quantity)
    {
        for ( int i = 0; i < feeds.length; i++)
            if ( feeds[i] != null)
                feeds[i].setQuantity( conid, quantity);
    }

    public void adjustPosition( int conid, ExpandRequest position)
    {
        for ( int i = 0; i < feeds.length; i++)
            if ( feeds[i] != null)
                feeds[i].adjustPosition( conid, position);
    }

    public void addContract( ContractID contract)
    {
        for ( int i = 0; i < feeds.length; i++)
            if ( feeds[i] != null)
                feeds[i].addContract( contract);
    }

    public void updateContract( Instrument2 contract)
    {
        for ( int i = 0; i < feeds.length; i++)
            if ( feeds[i] != null)
                feeds[i].updateContract( contract);
    }
}
