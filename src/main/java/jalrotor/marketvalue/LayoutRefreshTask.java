/*
 * Scheduled by MarketValuePanel.addCurrency; it shows layout column 14 and notifies the layout's
 * listeners only if that call reports a change.
 */
package jalrotor.marketvalue;

import jtable.row.JtsTableLayout;

class LayoutRefreshTask implements Runnable {
    final MarketValuePanel owner;

    LayoutRefreshTask(MarketValuePanel marketValuePanel) {
        owner = marketValuePanel;
    }

    public void run() {
        JtsTableLayout layout = owner.getTable().getTableLayout();
        if (layout.trySetColumnShown(14, true)) {
            layout = owner.getTable().getTableLayout();
            layout.notifyListeners();
        }
    }
}
