package trader.order.entry;

import javax.swing.JComboBox;

import jfix.FixValues;

/**
 * The clearing firms an order of the panel may be cleared by. It starts on a placeholder entry
 * (FixValues.PLACEHOLDER), which leaves the list once a firm is chosen.
 */
class ClearingFirmCombo extends JComboBox {

  ClearingFirmCombo(OrderActionHandler panel, Object[] firms) {
    addItem(FixValues.PLACEHOLDER);
    for (int i = 0; i < firms.length; i++) {
      addItem(firms[i]);
    }
    addActionListener(new ClearingFirmComboListener(this, panel));
  }

  /** Whether the list holds the item. */
  boolean containsItem(Object item) {
    for (int i = 0; i < getItemCount(); i++) {
      if (item == null ? getItemAt(i) == null : item.equals(getItemAt(i))) {
        return true;
      }
    }
    return false;
  }
}
