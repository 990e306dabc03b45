/*
 * Re-runs the expandable-table update for one portfolio table, passing the table's visible height
 * as it is when run.
 */
package jalrotor.portfolio;

import jtable.expandable.ExpandableTableUtil;

class ExpandRunnable implements Runnable {
    final PortfolioTable owner;

    ExpandRunnable(PortfolioTable table) {
        this.owner = table;
    }

    public void run() {
        ExpandableTableUtil.update(this.owner, this.owner.getVisibleHeight());
    }
}
