package trader.alert.data;

import jfix.FixTriggerMethod;

/**
 * The wizard record of a price alert: the price and how the price is taken.
 */
public class PriceAlertRecord extends ValueAlertRecord {

  private FixTriggerMethod triggerMethod = FixTriggerMethod.DEFAULT;

  public FixTriggerMethod getTriggerMethod () {
    return triggerMethod;
  }

  public void setTriggerMethod (FixTriggerMethod triggerMethod) {
    this.triggerMethod = triggerMethod;
  }
}
