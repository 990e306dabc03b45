/*
 * Tab predicate that matches only the detail tab holding one given alert object.
 */
package trader.alert;

import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;

class AlertFinder implements TabPredicate {

  private final AlertTabs tabs;
  private final Alert alert;

  AlertFinder (AlertTabs tabs, Alert alert) {
    super();
    this.tabs = tabs;
    this.alert = alert;
  }

  /**
   * The tab that shows this very alert object.
   */
  @Override public boolean matches (AlertDetailView tab) {
    // Compares identity, not equals, so a distinct Alert object with equal contents does not
    // match.
    return tab.getAlert() == alert;
  }
}
