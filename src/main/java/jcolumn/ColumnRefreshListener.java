/*
 * Holds a column, a table and a cell value. When the algorithm reports a result, it passes itself
 * to an OrderStatusCondition, which is queued on the Swing event thread. The result list itself is
 * never read here.
 */
package jcolumn;

import java.util.List;

import javax.swing.SwingUtilities;

import feature.xmlalgo.AlgoListener;
import jtable.basic.BasicTable;

class ColumnRefreshListener implements AlgoListener
//--------------------------------------------------------------------------------
{
  final BasicTable rowContext;
  final Object value;
  final OrderDestColumn column;

  ColumnRefreshListener(OrderDestColumn column, BasicTable rowContext, Object value)
  //--------------------------------------------------------------------------------
  {
    this.column = column;
    this.rowContext = rowContext;
    this.value = value;
  }

  public void onResult(List list)
  //--------------------------------------------------------------------------------
  {
    SwingUtilities.invokeLater(new OrderStatusCondition( this));
  }
}
