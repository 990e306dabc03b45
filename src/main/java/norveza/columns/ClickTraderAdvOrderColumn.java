package norveza.columns;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;

import ji18n.Language;

import jfix.OrderCodes;

import jtable.basic.BasicTable;

import norveza.ClickTraderOrderContext;
import norveza.ClickTraderTable;
import norveza.OrderHotkeyHandler;
import norveza.order.OrderCreators;

import pelbetec.HotkeyMouseEvent;

import syvivio.OrderTypes;

import trader.order.OrderSource2;
import trader.order.OrderStatusCondition;
import trader.order.TransmitKey;

/**
 * An advanced order column of the ladder: it offers, at each row with a price, a limit order of
 * its side (buy or sell) of the size its header cell shows. The price of the order comes from the
 * instrument's price anchor, which the ladder sets to the row's price before the order is placed.
 */
public class ClickTraderAdvOrderColumn extends ClickTraderEditableColumn
{
  /** The size the header cell starts with. */
  public static final int DEFAULT_SIZE = 100;

  private final char side;

  /**
   * @param side OrderCodes.BUY_CODE or OrderCodes.SELL_CODE
   */
  public ClickTraderAdvOrderColumn(char side)
  {
    super(DEFAULT_SIZE);
    this.side = side;
  }

  public String getHeaderText()
  {
    return Language.get(side == OrderCodes.BUY_CODE ? "Buy" : "Sell");
  }

  /** The orders of the column's side belong to it. */
  @Override
  public boolean accept(Order order)
  {
    return side == OrderCodes.BUY_CODE ? order.isBuy() : order.isSell();
  }

  /** The size of the column's orders working at the row; empty where it has none. */
  @Override
  public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
  {
    if (component instanceof JLabel)
    {
      int size = 0;
      if (row instanceof ClickTraderOrderContext)
      {
        OrderStatusCondition orders = ((ClickTraderOrderContext) row).getOrders().getOrdersBy(this);
        for (int i = 0; i < orders.size(); i++)
        {
          size += orders.getOrder(i).getSize();
        }
      }
      ((JLabel) component).setText(size > 0 ? String.valueOf(size) : "");
      ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
    }
  }

  /** A click at a priced row goes to the window's order hotkeys as a click in the column of its side. */
  @Override
  public void handleClick(BasicTable table, Object row, MouseEvent event)
  {
    if (row instanceof ClickTraderOrderContext && table instanceof ClickTraderTable)
    {
      OrderHotkeyHandler handler = (OrderHotkeyHandler) ((ClickTraderTable) table).getSession().getHotkeyHandler();
      handler.onHotkeyMouse(new HotkeyMouseEvent(event, side, 3), (ClickTraderOrderContext) row);
    }
  }

  /** The size the header cell shows, which the orders of the column take. */
  public Object getDefaultValue()
  {
    return Integer.valueOf(getCellValue());
  }

  /** The header tooltip: the side and size of the orders the column offers. */
  public String getTooltip(MouseEvent event)
  {
    return getHeaderText() + " " + getCellValue();
  }

  /**
   * The creators offered at the row: one limit order of the column's side and size; none for no
   * row or a row without a price.
   */
  public OrderCreator[] getCreators(ClickTraderOrderContext row)
  {
    if (row == null || row.isDisabled())
    {
      return OrderCreators.EMPTY;
    }
    OrderCreator creator = new OrderCreator(OrderSource2.BOOK_TRADER);
    creator.setSide(side);
    creator.setOrderType(OrderTypes.LIMIT);
    creator.setSize(getCellValue());
    return new OrderCreator[] { creator };
  }

  /**
   * Places at the target row an order of the column's side, of the size of the order dropped
   * from baseRow (the orderIndex-th order there), at the target row's price; nothing happens when
   * either row or the order is missing.
   */
  public void apply(ClickTraderTable table, int baseRow, int orderIndex, int row)
  {
    ClickTraderOrderContext source = table.getOrderRow(baseRow);
    ClickTraderOrderContext target = table.getOrderRow(row);
    if (source == null || target == null || orderIndex < 0 || orderIndex >= source.getOrders().size())
    {
      return;
    }
    OrderCreator[] creators = getCreators(target);
    if (creators == OrderCreators.EMPTY)
    {
      return;
    }
    Order dropped = source.getOrders().getOrder(orderIndex);
    creators[0].setSize(dropped.getSize());
    table.getInstrument().getPriceAnchor().setPrice(target.getPrice());
    AppContext.getInstance().getOrderService().submit(table.getInstrument(), creators[0], TransmitKey.DEFAULT);
  }
}
