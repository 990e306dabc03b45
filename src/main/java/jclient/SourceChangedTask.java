/*
 * Event-thread task that sends a change event to the panel handler for whichever control raised
 * it.
 */
package jclient;

import javax.swing.event.ChangeEvent;

class SourceChangedTask
    implements Runnable
{

    final ChangeEvent event;
    final ChangeForwarder listener;

    SourceChangedTask(ChangeForwarder changeForwarder, ChangeEvent changeevent)
    {
        super();
        listener = changeForwarder;
        event = changeevent;
    }

    public void run()
    {
        // The source is matched by identity against the view's primary control first, then its
        // secondary one; any other source is dropped.
        if(!AppContext.guard && event.getSource() == ControlView.getPrimaryControl(listener.panel.view))
        {
            ControlPanel.primaryChanged(listener.panel);
            return;
        }
        if(!AppContext.guard && event.getSource() != ControlView.getSecondaryControl(listener.panel.view))
            return;
        ControlPanel.secondaryChanged(listener.panel);
        return;
    }
}
