/*
 * Forwards every change event to OrderPanel.refreshHints for the one OrderPanel given at
 * construction; the event itself is not read.
 */
package feature.configure.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ModelChangeListener implements ChangeListener
{
    final OrderPanel model;

    ModelChangeListener(final OrderPanel model)
    {
        this.model = model;
    }

    public void stateChanged(final ChangeEvent e)
    {
        OrderPanel.refreshHints(model);
    }
}
