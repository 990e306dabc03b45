package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the strangle's selections again when the call quantity changes.
 */
class CallQuantityActionHandler implements ActionListener {
    final StrangleView view;

    CallQuantityActionHandler(StrangleView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        StrangleView.validateSelections(view);
    }
}
