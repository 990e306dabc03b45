package trader.common.layoutrule;

/**
 * Whether a rule is switched on. A switched-off rule has nothing to apply.
 */
class RuleSettings {

  private volatile boolean enabled = true;

  boolean isEnabled() {
    return enabled;
  }

  void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
