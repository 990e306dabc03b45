package jclient.page;

import java.awt.event.ActionEvent;

class RefreshAction2 extends ActionBase {
    /**
     * Delegates to the dispatcher's refresh; the event itself is not used.
     */
    public void perform(ActionEvent e, ActionDispatcher dispatcher) {
        dispatcher.refresh();
    }
}
