/*
 * Relays model updates to a single instrument: each forwardUpdate call hands the update to the
 * target fixed at construction, which applies it.
 */
package feature.algotrader;

import jclient.Instrument2;
import jclient.ModelUpdateListener;
import optionmodel.ModelUpdate;

/**
 * Notifies an instrument model that there is an update to process
 */
class ModelForwarder implements ModelUpdateListener {

    private final Instrument2     target;
    final AlgoView                owner;

    /**
     * Both references are stored as given; the target receives every later update.
     */
    public ModelForwarder(AlgoView owner_, Instrument2 target_) {
        this.owner = owner_;
        this.target = target_;
    }

    @Override
    public void forwardUpdate(ModelUpdate update_, ModelUpdateListener tree_) {        
        target.applyUpdate(update_);
    }

}
