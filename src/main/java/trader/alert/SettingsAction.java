/*
 * Opens the client's settings manager with the "Alerts" and "Settings" keys, passing the alert
 * frame.
 */
package trader.alert;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class SettingsAction extends TradeAction {

  private final AlertFrame frame;

  SettingsAction (AlertFrame frame, MenuTag tag, IconCatalog icon) {
    super(tag, icon);
    this.frame = frame;
  }

  @Override public void perform (ActionEvent event) {
    frame.getClient().getSettingsManager().show("Alerts", "Settings", frame);
  }
}
