/*
 * Accumulates volume changes from a PriceMath source between resets. Each update2 call reads the
 * source's volume and adds the difference from the previous reading, so getVolume reports the
 * change since the last resetVolume.
 */
package solleza.update;

import torlerel.TorleRelRegistry;

import jclient.AppContext;
import jclient.ObserverRegistry;
import jclient.PageSource;
import jclient.PriceMath;
import jclient.Updatable;

/** This class tracks the provided source's volume and accumulates
 *  the volume changes.
 *  
 * 
 */
public class VolumeTracker implements Subscribable, Updatable, PageSource {
    private PriceMath source;
    private double volume = 0; 
    public double getVolume() { return volume; }
    public void resetVolume() { volume = 0; } 
    /**
     * Long.MAX_VALUE means there is no baseline reading yet; source readings of Long.MAX_VALUE are
     * skipped.
     */
    private long lastValue = Long.MAX_VALUE;
    
    @Override
    public void subscribe() {
        source.addListener( this, 6);
        source.getContractInfo().getGenericTicks().subscribe( 
                TorleRelRegistry.TYPE_L, this);
        // Clearing the baseline means the first reading after subscribing only sets it, so volume
        // from before the subscription is not counted.
        lastValue = Long.MAX_VALUE;
        AppContext.instance().subscriptionsChanged();        
    }

    @Override
    public void unsubscribe() {
        source.removeListener( this);
        source.getContractInfo().getGenericTicks().unsubscribe(
                TorleRelRegistry.TYPE_L, this);
        AppContext.instance().subscriptionsChanged();        
    }    
    
    public VolumeTracker( PriceMath source) { 
        this.source = source; 
    }
    @Override
    public void update2( ObserverRegistry dataSource) {
        long value = source.getVolume();

        if ( value == Long.MAX_VALUE ) {
            return;
        }
        // Readings of 1000, 1040 and 1100 add 0, 40 and 60, for a total of 100; a falling reading
        // subtracts.
        if ( lastValue != Long.MAX_VALUE) {
            double delta = value - lastValue;
            if ( delta != 0.0) { 
                volume += delta;
            }
        }
        lastValue = value;
    }
}
