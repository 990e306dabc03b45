package jclient.page;

import java.awt.event.ActionEvent;

import trader.action.ToolbarAction;

/**
 * Action que delega su actionPerformed() al handler original,
 * injectado en el ctor.
 */
@SuppressWarnings("serial")
class DelegatingAction extends ToolbarAction
{
    /**
     * Shared handler: one registry entry may back many actions, so per-panel state must come
     * through the context.
     */
    final ActionRegistry handler;
    final ActionDispatcher context;

    DelegatingAction(String name, ActionRegistry handler, ActionDispatcher context)
    {
        super(name);
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Passes the context fixed at construction; the panel acted on never depends on the event
        // source.
        handler.perform(e, context);
    }
}
