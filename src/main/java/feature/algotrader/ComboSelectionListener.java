/*
 * Clears the partner combo's selection when this combo reports an item that differs from the last
 * one it saw, and remembers that item for the next comparison.
 */
package feature.algotrader;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jutils.AdjustmentSettings;

class ComboSelectionListener implements ItemListener
{
    private String lastItem;
    final AlgoContext owner;

    ComboSelectionListener(final AlgoContext algocontext) {
        owner = algocontext;
        lastItem = "";
    }

    public void itemStateChanged(final ItemEvent itemevent) {
        // An event that repeats the previous item is ignored unless AlgoTab.disabled is set.
        if( AlgoTab.disabled || !AdjustmentSettings.areEqual(lastItem, itemevent.getItem()) ) {
            AlgoContext.getPartnerComboOf(owner).setSelectedItem(null);
            lastItem = (String) itemevent.getItem();
        }
    }
}
