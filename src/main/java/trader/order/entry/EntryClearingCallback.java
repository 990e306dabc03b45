/*
 * Passes each clearing-rules update to the entry window's applyClearingRules, together with the
 * enabled flag fixed at construction.
 */
package trader.order.entry;

/**
 * Passes clearing rule changes to the entry window.
 */
class EntryClearingCallback implements feature.clearing.ClearingCallback {
  final OrderEntryWindow entry;
  final boolean enabled;

  EntryClearingCallback(OrderEntryWindow entry, boolean enabled) {
    this.entry = entry;
    this.enabled = enabled;
  }
  
  @Override public void onClearingRules(feature.clearing.ClearingRules rules) {
    entry.applyClearingRules(rules, enabled);
  }
}
