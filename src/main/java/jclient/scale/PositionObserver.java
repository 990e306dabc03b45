package jclient.scale;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

/**
 * Observer for {@link Order} updates: forwards them to the model.
 */
class PositionObserver implements Observer {

    final ScalePositionModel owner;

    PositionObserver(ScalePositionModel owner) {
        this.owner = owner;
    }

    /**
     * The notification argument must be an Order; anything else throws ClassCastException.
     */
    @Override
    public void update(Observable o, Object obj) {
        Order order = (Order) obj;
        ScalePositionModel.forwardUpdate(owner, order);
    }
}
