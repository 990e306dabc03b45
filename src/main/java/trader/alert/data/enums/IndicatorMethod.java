package trader.alert.data.enums;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * How an indicator alert averages the prices of its bars.
 */
public enum IndicatorMethod {
  SIMPLE("Simple"),
  EXPONENTIAL("Exponential"),
  WEIGHTED("Weighted");

  private final String key;

  IndicatorMethod (String key) {
    this.key = key;
  }

  /** Fills the combo box with every method, in order, and selects the first. */
  public static void populate (JComboBox combo) {
    combo.removeAllItems();
    for (IndicatorMethod m : values())
      combo.addItem(m);
    combo.setSelectedIndex(0);
  }

  @Override public String toString () {
    return Language.get("Indicator_method_" + key);
  }
}
