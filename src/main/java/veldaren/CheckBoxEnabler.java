/*
 * Item listener that sets the owning price row panel's enabled state to match whether that panel's
 * radio button is selected.
 */
package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxEnabler implements ItemListener { 
    final ModifyPriceRowPanel owner;
    CheckBoxEnabler(ModifyPriceRowPanel owner) { this.owner = owner; } 

    public void itemStateChanged(ItemEvent e) { owner.setEnabled(ModifyPriceRowPanel.radioButtonOf(owner).isSelected()); }
}
