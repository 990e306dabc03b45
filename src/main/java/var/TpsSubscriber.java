/*
 * Waits until a contract has a live price, then rebuilds its scan through the manager or marks it
 * failed. resolve checks the contract first. If it is not loaded yet, request() loads it and
 * onAllReady continues. Otherwise registerWith either acts at once or observes the price data
 * until update2 sees a price. Double.MAX_VALUE is treated as no price yet.
 */
package var;

import ia.ref.ContractRequest;

import jclient.Updatable;
import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class TpsSubscriber extends ContractRequest implements Updatable {
	
	final TpsManager manager;
	private int conid;

    public Instrument2 getTps() {
		return TpsManager.contractOf(manager, conid);
	}

    public void resolve() {
        Instrument2 tps = getTps();
        if (tps != null) {
            PriceMath priceData = tps.getPriceData();
            
            if(priceData.getPrice() != Double.MAX_VALUE) {
                deactivate(tps);
            } else {
                registerWith(tps);
            }
        } else {
            request();
        }
    }

    @Override
    public void onAllReady() {
        Instrument2 tps = getTps();
        registerWith(tps);
    }

    
    public void update2(ObserverRegistry changed) {
        PriceMath priceData = (PriceMath) changed;
        Instrument2 tps = getTps();
        if (tps != null) {
            if (tps.getPriceData() == priceData) {
                double price = priceData.getPrice();
                if(price != Double.MAX_VALUE) {
                    deactivate(tps);
                }
                return;
            } 
        }
        // Reached when the contract is gone or the notification came from price data that is no
        // longer the contract's own; this subscriber detaches from it.
        priceData.removeObserver(this);
    }

    public void registerWith(Instrument2 tps) {
        assert tps.getConid() == conid;
        PriceMath priceData = tps.getPriceData();
        double price = priceData.getPrice();
        if(price != Double.MAX_VALUE) {
            deactivate(tps);
        } else {
            if (!priceData.hasObserver(this)) {
                priceData.addObserver(this, 4);
            }
        }
    }

    /**
     * Revives first, then detaches and leaves a null entry in the manager's revive map, so the
     * conid gets no second subscriber.
     */
    public void deactivate(Instrument2 tps) {
        assert tps.getConid() == conid;
        revive();
        unregister();
    }

    public void unregister() {
        Instrument2 tps = getTps();
        if (tps != null) {
            tps.getPriceData().removeObserver(this);
        }
        
        TpsManager.getRevivals(manager).put(new Integer(conid), null);
    }

    TpsSubscriber(TpsManager m, int conid) {
        super(TpsManager.getContext(m), conid);
        manager = m;
        this.conid = conid;
    }

    private void revive() {
        Instrument2 tps = getTps();
        PriceMath priceData = tps.getPriceData();
        double price = priceData.getPrice();

        assert tps != null && price != Double.MAX_VALUE; 
        // Only wide-scan, revivable or forex contracts get a synthetic scan; the rest get a failed
        // result, and only if their query is still outstanding.
        if ((tps.hasWideScan() || tps.isRevivable() || InstrumentType.FOREX.equals(tps.getType())) ) {
            TpsManager.reviveTpsOf(manager, tps);
        } else { 
            AdjustmentSettings.info("Can not revive TPS " + conid);
            TpsManager.deactivateTps(manager, conid);
        }
    }
}
