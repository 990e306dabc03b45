package jcolumn.portfolio;

import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

import trader.rebalance.portfolio.RebalanceEntry;

class RebalancePercentSorter extends NumericRowComparator {

  /**
   * Rows that are not rebalance entries key on Double.MAX_VALUE in every mode, as do entries with no
   * target set.
   */
  @Override
  public double numericKey(RowType rowtype) {
	RowType row = rowtype;
	if (PositionValueColumn.valueMode == 0)
		if(!(row instanceof RebalanceEntry))
			return  Double.MAX_VALUE;
		else
			row = rowtype;
	  
    if (!(row instanceof RebalanceEntry))
      return Double.MAX_VALUE;
    RebalanceEntry rebalanceEntry = (RebalanceEntry) row;
    return rebalanceEntry.getTargetPercent();
  }

}
