/*
 * Action that closes the page by forwarding to the dispatcher's close method.
 */
package jclient.page;

import java.awt.event.ActionEvent;

class CloseAction extends ActionBase {
    public void perform(ActionEvent e, ActionDispatcher dispatcher) {
        dispatcher.close();
    }
}
