package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.page.ActionMenuItem;
import jclient.page.PageTypes;
import trader.common.tag.Tags;

class RebalanceRunnable implements Runnable {
    final Component source;
    final ClickListener listener;

    RebalanceRunnable(ClickListener clickListener, Component component) {
        this.listener = clickListener;
        this.source = component;
    }

    /**
     * Builds the rebalance action for the main window's pages and fires it immediately. The
     * clicked component is the event source, with id -1 and command "Rebalance".
     */
    public void run() {
        ActionMenuItem.createAction(Tags.REBALANCE, false, PageTypes.REBALANCE, this.listener.owner.getActionDispatcher())
                .actionPerformed(new ActionEvent(this.source, -1, "Rebalance"));
    }
}
