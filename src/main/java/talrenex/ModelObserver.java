/*
 * On any notification, calls applyState on the controller with the current mode of the
 * controller's model; the observable and argument are ignored.
 */
package talrenex;

import java.util.Observable;
import java.util.Observer;

class ModelObserver implements
Observer {
    final ExecController owner;

    ModelObserver(ExecController owner) {
        this.owner = owner;
    }

    public void update(Observable observable, Object arg) {
        owner.applyState(ExecController.getModel(owner).getMode());
    }
}
