/*
 * Action that shows the queue held by the application's queue manager.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.AppContext;

class QueueAction extends ActionBase {
    public void perform(ActionEvent e, ActionDispatcher dispatcher) {
        AppContext.getInstance().getQueueManager().getQueue().show();
    }
}
