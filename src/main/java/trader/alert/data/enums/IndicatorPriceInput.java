package trader.alert.data.enums;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * The price of each bar that an indicator alert computes its indicator from.
 */
public enum IndicatorPriceInput {
  CLOSE("Close"),
  OPEN("Open"),
  HIGH("High"),
  LOW("Low"),
  MIDPOINT("Midpoint");

  private final String key;

  IndicatorPriceInput (String key) {
    this.key = key;
  }

  /** Fills the combo box with every price input, in order, and selects the first. */
  public static void populate (JComboBox combo) {
    combo.removeAllItems();
    for (IndicatorPriceInput p : values())
      combo.addItem(p);
    combo.setSelectedIndex(0);
  }

  @Override public String toString () {
    return Language.get("Indicator_price_" + key);
  }
}
