package jalrorio;

import java.awt.event.ActionEvent;

/**
 * Takes the actions that its forwarding listeners pass on.
 */
public interface ForwardTarget {

    void onAction(ActionEvent event);
}
