package norveza;

import java.io.Serializable;

import jfix.OrderCodes;

import jtable.basic.ColumnSet;

import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderAskSizeColumn;
import norveza.columns.ClickTraderBidSizeColumn;
import norveza.columns.ClickTraderHistogramColumn;
import norveza.columns.ClickTraderPriceColumn;

/**
 * The columns of the click-trader ladder: the buy order column, the bid size, the price, the ask
 * size and the sell order column, in that order; a reversed ladder shows them the other way round
 * and adds the histogram column at the end. The column objects are made once and kept, so the
 * sizes the order columns show stay from one layout to the next.
 */
public class ClickTraderColumnConfig implements Serializable
{
  private static final long serialVersionUID = 1L;

  private transient ClickTraderAdvOrderColumn buyColumn;
  private transient ClickTraderBidSizeColumn bidSizeColumn;
  private transient ClickTraderPriceColumn priceColumn;
  private transient ClickTraderAskSizeColumn askSizeColumn;
  private transient ClickTraderAdvOrderColumn sellColumn;
  private transient ClickTraderHistogramColumn histogramColumn;

  private synchronized void makeColumns()
  {
    if (priceColumn == null)
    {
      buyColumn = new ClickTraderAdvOrderColumn(OrderCodes.BUY_CODE);
      bidSizeColumn = new ClickTraderBidSizeColumn();
      priceColumn = new ClickTraderPriceColumn();
      askSizeColumn = new ClickTraderAskSizeColumn();
      sellColumn = new ClickTraderAdvOrderColumn(OrderCodes.SELL_CODE);
      histogramColumn = new ClickTraderHistogramColumn();
    }
  }

  /** The ladder's columns; reversed gives them the other way round with the histogram at the end. */
  public ColumnSet getColumns(boolean reversed)
  {
    makeColumns();
    ColumnSet columns = new ColumnSet();
    if (reversed)
    {
      columns.add(sellColumn);
      columns.add(askSizeColumn);
      columns.add(priceColumn);
      columns.add(bidSizeColumn);
      columns.add(buyColumn);
      columns.add(histogramColumn);
    }
    else
    {
      columns.add(buyColumn);
      columns.add(bidSizeColumn);
      columns.add(priceColumn);
      columns.add(askSizeColumn);
      columns.add(sellColumn);
    }
    return columns;
  }

  public ClickTraderHistogramColumn getHistogramColumn()
  {
    makeColumns();
    return histogramColumn;
  }
}
