package jclient.record;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.messages.MessageHandler;

import jfix.MenuActionHandler;

/**
 * Records collected for a chart, and the action and message handlers the chart currently uses.
 * Records and handler changes are applied on the Swing thread.
 */
public class ChartState
{
    private final List records = new ArrayList();
    private final RecordListListener listListener = new ListenerAdapter(this);
    private MenuActionHandler actionHandler;
    private MessageHandler messageHandler;

    /**
     * Listener to hand to a record list; records it reports as added are collected here.
     */
    public RecordListListener getListListener() {
        return listListener;
    }

    public synchronized List getRecords() {
        return new ArrayList(records);
    }

    public synchronized MenuActionHandler getActionHandler() {
        return actionHandler;
    }

    public synchronized MessageHandler getMessageHandler() {
        return messageHandler;
    }

    synchronized void onRecordsAdded(final List list) {
        records.addAll(list);
    }

    /**
     * Adds the records later, on the Swing thread.
     */
    public void postRecords(final List list) {
        SwingUtilities.invokeLater(new RecordListDispatch(this, list));
    }

    /**
     * Switches to the handlers later, on the Swing thread, then tells both listeners.
     */
    public void postHandlers(final MenuActionHandler actions, final MessageHandler messages,
            final LayoutListener first, final LayoutListener second) {
        SwingUtilities.invokeLater(new RecordTaskRunner(this, actions, messages, first, second));
    }

    static void handleMessage(final ChartState state, final MenuActionHandler actions, final MessageHandler messages,
            final LayoutListener first, final LayoutListener second) {
        synchronized (state) {
            state.actionHandler = actions;
            state.messageHandler = messages;
        }
        if (first != null) {
            first.onLayoutChanged(state);
        }
        if (second != null) {
            second.onLayoutChanged(state);
        }
    }
}
