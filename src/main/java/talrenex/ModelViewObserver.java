/*
 * Observer that redraws its ModelView on every notification, from the view's current state and its
 * holder's data summary, ignoring the observable and the argument.
 */
package talrenex;

import java.util.Observable;
import java.util.Observer;

class ModelViewObserver implements Observer
{
    final ModelView view;
    
    ModelViewObserver(final ModelView owner) {
        super();
        this.view = owner;
    }
    
    public void update(final Observable data, final Object arg) {
        ModelView.refresh(this.view, ModelView.getState(this.view), ModelView.getHolder(this.view).getData().getSummary());
    }
}
