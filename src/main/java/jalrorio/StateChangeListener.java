/*
 * Change listener that answers every state change by calling the static ComboState.update on its
 * ComboState.
 */
package jalrorio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements ChangeListener
{
    final ComboState owner;

    StateChangeListener(ComboState state)
    {
        owner = state;
    }

    public void stateChanged(ChangeEvent event)
    {
        ComboState.update(owner);
    }
}
