/*
 * Runnable that captures a ChartState, a menu action handler, a message handler and two layout
 * listeners at construction. When run, it passes all of them to the static
 * ChartState.handleMessage. Every field is final, so each run of one instance makes the same call,
 * with the listeners kept in constructor order.
 */
package jclient.record;

import feature.messages.MessageHandler;

import jfix.MenuActionHandler;

class RecordTaskRunner implements Runnable {
    final MenuActionHandler actionHandler;
    final MessageHandler feature;
    final LayoutListener firstListener;
    final LayoutListener secondListener;
    final ChartState owner;

    @Override
    public void run() {
        ChartState.handleMessage(this.owner, this.actionHandler, this.feature, this.firstListener, this.secondListener);
    }

    RecordTaskRunner(final ChartState owner, final MenuActionHandler actionHandler, final MessageHandler feature, final LayoutListener firstListener, final LayoutListener secondListener) {
        this.owner = owner;
        this.actionHandler = actionHandler;
        this.feature = feature;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }
}
