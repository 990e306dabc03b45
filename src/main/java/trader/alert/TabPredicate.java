package trader.alert;

import trader.alert.detail.AlertDetailView;

/**
 * Picks detail tabs of the alert tabs.
 */
interface TabPredicate {

  boolean matches (AlertDetailView tab);
}
