package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * An order panel whose refresh, select and reset operations
 * are not supported and only log an error.
 */
public class StubOrderPanel extends EntryFlags {

  public StubOrderPanel(OrderEntryWindow root, ComponentElement element) {
    super(root, element);
  }

  @Override public void loadFromOrder() {
    jutils.AdjustmentSettings.error("Should not be called");
  }

  @Override public void onFieldChanged(int index) {
    jutils.AdjustmentSettings.error("Should not be called");
  }

  /**
   * Validation accepts any state. Refresh, select and reset only log an error and change nothing.
   */
  @Override public void validateEntry() throws trader.common.FilterException {
  }

  @Override public void saveToOrder() throws trader.common.FilterException {
    jutils.AdjustmentSettings.error("Should not be called");
  }

}
