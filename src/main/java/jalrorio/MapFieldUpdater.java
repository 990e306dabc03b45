/*
 * Callback that copies the strategy builder's value for one key into a text field each time that
 * key is reported changed.
 */
package jalrorio;

import javax.swing.JTextField;

import jutils.Callback;

class MapFieldUpdater implements Callback {

  final StrategyPanel panel;
  final String key;
  final JTextField field;

  MapFieldUpdater(StrategyPanel sp, String bKey, JTextField tf) {
    panel = sp;
    key = bKey;
    field = tf;
  }

  public void onChange(String changedKey) {
    // Any other key leaves the field untouched.
    if (!key.equals(changedKey)) return;

    field.setText((String) StrategyPanel.getStrategyBuilder(panel).get(key));
  }

  /**
   * The key is cast to String, so a key of another type throws ClassCastException.
   */
  public void onChange(Object changedKey) {
    onChange((String) changedKey);
  }

}
