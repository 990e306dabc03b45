package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The layout state of the order entry window that its sections share, and the spacer elements of
 * its layouts.
 */
public class PanelLayout {
  /** The id of the spacer elements. */
  public static final String SPACER_ID = "spacer";

  private boolean shortSaleEnabled;

  /**
   * A new spacer element: it takes up the room left at the end of a group of the layout and shows
   * nothing. Each group gets one of its own.
   */
  public static ComponentElement spacer() {
    return new ComponentElement(SPACER_ID, "", null);
  }

  /** Whether the short sale part of the ticket was set up for the order: then it may sell short. */
  public boolean isShortSaleEnabled() {
    return shortSaleEnabled;
  }

  public void setShortSaleEnabled(boolean enabled) {
    shortSaleEnabled = enabled;
  }
}
