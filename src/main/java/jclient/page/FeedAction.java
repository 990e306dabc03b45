/*
 * Action that reloads the application-wide feed from the AppContext singleton; the event and
 * dispatcher are not used.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.AppContext;

class FeedAction extends ActionBase {
    public void perform(ActionEvent e, ActionDispatcher dispatcher) {
        AppContext.getInstance().getFeed().reload();
    }
}
