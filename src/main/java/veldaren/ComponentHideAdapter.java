package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Notifies the controller when a component is hidden.
 */
class ComponentHideAdapter extends ComponentAdapter
{
    final PopupController controller;

    ComponentHideAdapter(final PopupController controller)
    {
        this.controller = controller;
    }

    /**
     * {@inheritDoc}
     * @param e the event
     */
    @Override
    public void componentHidden(final ComponentEvent e)
    {
        // Only hide events reach the controller; other component events do nothing.
        controller.handleHidden();
    }
}
