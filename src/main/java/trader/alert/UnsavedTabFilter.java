/*
 * Matches detail tabs whose alert has unsaved modifications.
 */
package trader.alert;

import trader.alert.detail.AlertDetailView;

class UnsavedTabFilter implements TabPredicate {

  @Override public boolean matches (AlertDetailView tab) {
    return tab.getAlert().isModified();
  }

}
