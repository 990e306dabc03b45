package brabeto;

import javax.swing.event.ChangeEvent;

/**
 * Tells the listeners of an analysis model that its confidence level changed and its values are
 * being recalculated. The source is the model.
 */
public class ConfidenceEvent extends ChangeEvent {

    public ConfidenceEvent(BrabeToModel model) {
        super(model);
    }

    public BrabeToModel getModel() {
        return (BrabeToModel) getSource();
    }
}
