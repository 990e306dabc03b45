/*
 * Whenever the combo's item state changes, stores the selected item in the side option, then has
 * the panel's strategy builder fire a change for the stored key.
 */
package jalrorio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboItemListener implements ItemListener {

  final SideOption option;
  final JComboBox combo;
  final String key;
  final StrategyPanel panel;

  ComboItemListener(StrategyPanel sp, SideOption sideOption, JComboBox cb, String bKey) {
    panel = sp;
    option = sideOption;
    combo = cb;
    key = bKey;
  }
  
  public void itemStateChanged(ItemEvent e) {
    // The option is updated first, so listeners reached by fireChange already see the new
    // selection.
    option.select(combo.getSelectedItem());
    StrategyPanel.getStrategyBuilder(panel).fireChange(key);
  }
}
