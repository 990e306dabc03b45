/*
 * Passes a notification to the owning HighLowUpdater only when it comes from a FiveSecBarRouter
 * and carries a HighLowDataItem; all other notifications are ignored.
 */
package solleza.update;

import solleza.data.HighLowDataItem;

import java.util.Observable;
import java.util.Observer;

class HighLowObserver implements Observer {
    final HighLowUpdater owner;
    
    HighLowObserver( HighLowUpdater owner) { this.owner = owner; }
    
    @Override
    public void update( Observable o, Object arg) {
        if ( ! ( o instanceof FiveSecBarRouter ) ) {
            return;
        }
        if ( ! ( arg instanceof HighLowDataItem )) {
            return;
        }
        owner.handleDataItem( ( HighLowDataItem ) arg);
    }
}
