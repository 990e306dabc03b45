/*
 * Subscribes a price line to contract updates and recomputes its price whenever an update arrives.
 * onConnected registers this listener with the shared request manager, and unsubscribe removes it
 * again. onExpand hands each event to a PriceRefreshTask on the Swing event thread, and that task
 * reads this listener's owner.
 */
package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jalrorio.Leg;
import brabeto.ExpandListener;
import brabeto.ExpandRequest;

class AlgoUpdateListener implements ExpandListener
{
    final AlgoPricePanel2 owner;

    private AlgoUpdateListener(final AlgoPricePanel2 algopricepanel2) {
        owner = algopricepanel2;
    }

    /** The constructor the price line uses; the second argument is not used. */
    AlgoUpdateListener(final AlgoPricePanel2 algopricepanel2, final Object unused) {
        this(algopricepanel2);
    }

    /**
     * When AlgoTab.disabled is clear, an empty instrument registers nothing. A plain instrument
     * registers its own contract id, and a combo registers the contract id of each leg. Each
     * registration is followed by an immediate onExpand, so a price is computed before the first
     * update arrives. When the flag is set, the instrument's own contract id is registered either
     * way.
     */
    public void onConnected() {
        final Instrument2 instrument = AlgoPricePanel.getOwnerOf(owner.owner).getClient();
        boolean flag = Instrument2.isEmpty(instrument);
        if( AlgoTab.disabled || !flag ) {
            flag = instrument.isCombo();
            if( AlgoTab.disabled || !flag ) {
                AppContext.getInstance().getRequestManager().register(this, instrument.getContractId());
                onExpand(instrument.getDefinition().getPosition());
                return;
            }
            int i;
            for( i = 0 ; i < instrument.getLegs().size() ; i++ ) {
                final Leg leg = instrument.getLegs().get(i);
                AppContext.getInstance().getRequestManager().register(this, leg.getContractId());
                onExpand(instrument.getDefinition().getPosition());
                if( AlgoTab.disabled ) {
                    return;
                }
                if( AlgoTab.disabled ) {
                    break;
                }
            }
            if( !AlgoTab.disabled ) {
                return;
            }
        }
        else {
            return;
        }
        AppContext.getInstance().getRequestManager().register(this, instrument.getContractId());
        onExpand(instrument.getDefinition().getPosition());
    }

    public void unsubscribe() {
        AppContext.getInstance().getRequestManager().unregister(this);
    }

    /**
     * The request's contents are not read. Each event only queues a full recomputation, so a burst
     * of events queues one refresh per event.
     */
    public void onExpand(final ExpandRequest expandrequest) {
        SwingUtilities.invokeLater(new PriceRefreshTask(this));
    }
}
