/*
 * Sums a per-row value over portfolio rows into one table cell, with subclasses supplying valueOf.
 * computeValue resets the sum to the Double.MAX_VALUE marker and registers the cell with the
 * portfolio's subscriber. It returns null if no accumulate call set the sum before register
 * returned, and the formatted sum otherwise.
 */
package trader.rebalance.portfolio;

import jclient.RowType;
import jclient.PriceMath;

import jutils.ToolbarSettings;

import trader.common.data.table.TableCell;

abstract class PortfolioRowCell implements TableCell {
    final Portfolio portfolio;
    // Double.MAX_VALUE marks a sum to which no row has contributed yet
    private double sum;

    public abstract double valueOf(PortfolioRow row);

    public String getText() {
        return PriceMath.format(this.sum);
    }

    public final synchronized Object computeValue() {
        this.sum = Double.MAX_VALUE;
        Portfolio.subscriberOf(this.portfolio).register(this);
        return this.sum == Double.MAX_VALUE ? null : this.getText();
    }

    public final void accumulate(RowType row) {
        // Rows that are null or have no order are ignored without a message; rows of any other
        // type are logged as errors.
        if (row != null && row.getOrder() != null) {
            if (row instanceof PortfolioRow) {
                double value = this.valueOf((PortfolioRow) row);
                // A row whose valueOf is Double.MAX_VALUE has no value and is skipped. Example:
                // rows giving 2.5, MAX_VALUE and 1.0 leave a sum of 3.5.
                if (value != Double.MAX_VALUE) {
                    if (this.sum == Double.MAX_VALUE) {
                        this.sum = 0.0;
                    }

                    this.sum += value;
                }

            } else {
                ToolbarSettings.logError("this table can only listen to portfolio rows with ecs");
            }
        }
    }

    private PortfolioRowCell(Portfolio portfolio) {
        this.portfolio = portfolio;
    }

    PortfolioRowCell(Portfolio portfolio, ConstructorMarker marker) {
        this(portfolio);
    }
}
