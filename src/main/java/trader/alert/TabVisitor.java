package trader.alert;

import trader.alert.detail.AlertDetailView;

/**
 * Applied to each detail tab of the alert tabs in turn.
 */
interface TabVisitor {

  void visit (AlertDetailView tab);
}
