package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlotterActionListener implements ActionListener {

    BlotterActionListener(final FieldSource caller) {
        this.owner = caller;
    }

    /**
     * The event is ignored; only the owner is passed to FieldSource.handleAction.
     */
    public void actionPerformed(ActionEvent e) {
        FieldSource.handleAction(owner);
    }

    final FieldSource owner;

}
