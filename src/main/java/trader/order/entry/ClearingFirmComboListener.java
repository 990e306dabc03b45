/*
 * Removes the placeholder entry from a clearing firm combo once something else is chosen. Without
 * bypass, it stops on a null selection or when the combo holds no placeholder. It then removes the
 * placeholder only if the selection's text is not itself a placeholder. With bypass, removal is
 * tried whenever the selection is not null.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jfix.FixValues;

import jutils.AdjustmentSettings;

class ClearingFirmComboListener implements ActionListener
{
  final OrderActionHandler panel;
  final ClearingFirmCombo combo;

// ---------------------------------------------------------------
  ClearingFirmComboListener(ClearingFirmCombo combo, OrderActionHandler panel)
  {
    this.combo = combo;
    this.panel = panel;
  }

// ---------------------------------------------------------------
  public void actionPerformed(ActionEvent evt)
  {
    boolean bypass = EntryFlags.bypass;
    Object obj = combo.getSelectedItem();
    boolean b  = AdjustmentSettings.isNull(obj);
    if (!bypass)
    {
      if (b) return;
      b  = combo.containsItem(FixValues.PLACEHOLDER);
    }
    if (!bypass)
    {
      if (!b) return;
      b  = FixValues.isPlaceholder(""+obj);
    }
    if (!b) combo.removeItem(FixValues.PLACEHOLDER);
  }
}
