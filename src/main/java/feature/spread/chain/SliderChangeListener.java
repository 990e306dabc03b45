package feature.spread.chain;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hands each slider move of the chain panel to its rows.
 */
class SliderChangeListener implements ChangeListener
{
    final ChainPanel owner;

    SliderChangeListener(ChainPanel owner)
    {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e)
    {
        ChainPanel.refreshValues(owner);
    }
}
