/*
 * Handles one portfolio change event deferred by BrabeToModel.stateChanged. Events that are not
 * position events are ignored. Position events go to the model's UI listeners first and then to
 * the risk feed according to their type: 1 for an added position, 2 for a quantity change and 3
 * for an adjustment. Any other type only notifies listeners.
 */
package brabeto;

import jclient.Instrument2;

import portfolio.PortfolioChangeEvent;

class PortfolioUpdateTask
        implements Runnable {
    public void run() {
        if (!event.isPositionEvent()) {
            return;
        }
        ExpandRequest pos = event.getPosition();
        Integer conid =
                new Integer(pos.getConid());
        // Listeners are notified before the risk feed or the hierarchy is touched.
        model.fireStateChanged(event);
        if (event.getType() == 1) {
            //Register the position with the risk feed
            model.getJalvaTra().
                    addPosition(pos);
            //Add the contract to the hierarchy
            model.getHierarchy().requestInterest(
                    conid.intValue());
        } else if (event.getType() == 2) {
            //Get the contract object
            Instrument2 contract = model.getHierarchy().getContract(conid);
            // A contract not yet known to the hierarchy leaves its subscription unchanged, but the
            // quantity below is still sent.
            if (contract != null) {
                BrabeToModel.refreshSubscriptionOf(model, contract);
            }
            //Inform the risk feed of the quantity
            model.getJalvaTra().setQuantity(
                    conid.intValue(), event.getPosition().getQuantity());
        } else if (event.getType() == 3) {
            //Inform the risk feed of the adjusted position
            model.getJalvaTra().adjustPosition(
                    conid.intValue(), event.getPosition());

            Instrument2 contract = model.getHierarchy()
                    .getContract(conid);
            if (contract != null) {
                // The position size is passed as the quantity and the event status as the abort
                // value. A nonzero size with a zero status subscribes, and a zero size with a
                // nonzero status unsubscribes.
                BrabeToModel.updateSubscriptionOf(model, contract, pos.getSize(), event.getStatus());
            }
        }
    }

    PortfolioUpdateTask(BrabeToModel brabeToModel,
                        PortfolioChangeEvent evt) {
        model = brabeToModel;
        event = evt;
    }

    final PortfolioChangeEvent event;
    final BrabeToModel model;
}
