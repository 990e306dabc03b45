/*
 * Action that refreshes the page by calling the dispatcher's refresh method.
 */
package jclient.page;

import java.awt.event.ActionEvent;

class DispatcherRefreshAction extends ActionBase {
    public void perform(ActionEvent e, ActionDispatcher dispatcher) {
        dispatcher.refresh();
    }
}
