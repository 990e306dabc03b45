package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the strangle's selections again when the put strike changes.
 */
class PutStrikeActionHandler implements ActionListener {
    final StrangleView view;

    PutStrikeActionHandler(StrangleView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        StrangleView.validateSelections(view);
    }
}
