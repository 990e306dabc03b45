package norveza.columns;

import java.awt.event.MouseEvent;

import jclient.Order;

import jtable.basic.IColumn;

import norveza.ClickTraderTable;

import trader.common.order.OrderFilter;

/**
 * A column of the click-trader ladder, whose rows are the ladder's ClickTraderOrderContext rows.
 * A column that reacts to the mouse handles the events in handleMouse and drops what it keeps of a
 * press in resetState; the table calls both for every column. As an order filter it picks the
 * orders of a row that belong to the column, which a drag of its cell moves.
 */
public abstract class ClickTraderBaseColumn extends IColumn implements OrderFilter
{
  /** Every order of a row belongs to a plain column. */
  public boolean accept(Order order)
  {
    return true;
  }

  /**
   * Handles a mouse event on a row of the ladder (null context for no row).
   *
   * @return true when the column used the event; the base column uses none
   */
  public boolean handleMouse(ClickTraderTable table, Object context, MouseEvent event)
  {
    return false;
  }

  /** Drops what the column keeps of a mouse press; the base column keeps nothing. */
  public void resetState()
  {
  }
}
