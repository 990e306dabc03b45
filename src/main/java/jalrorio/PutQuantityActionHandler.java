package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the strangle's selections again when the put quantity changes.
 */
class PutQuantityActionHandler implements ActionListener {
    final StrangleView view;

    PutQuantityActionHandler(StrangleView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        StrangleView.validateSelections(view);
    }
}
