/*
 * Reapplies the alert frame's menu bar and toolbar visibility whenever the configuration reports a
 * change.
 */
package trader.alert;

import trader.configuration.data.ConfigListener;

class ConfigChangeListener implements ConfigListener {

  private final AlertFrame frame;

  ConfigChangeListener (AlertFrame frame) {
    this.frame = frame;
  }

  @Override public void configurationChanged () {
    frame.onConfigurationChanged();
  }


}
