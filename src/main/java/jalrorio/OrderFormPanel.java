package jalrorio;

import java.awt.event.ActionEvent;

/**
 * An order form that reacts to the actions of its controls in one place.
 */
public interface OrderFormPanel {

    void onAction(ActionEvent event);
}
