package norveza;

import java.awt.Point;

import javax.swing.SwingUtilities;

import jclient.Order;
import jclient.OrderCreator;

import jtable.basic.IColumn;

import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderBaseColumn;
import norveza.order.OrderPoints;
import norveza.order.PricePoint;

import veldaren.Wrapper;

/**
 * What a hotkey of a click-trader window acts on: the active cell of the ladder (its row, column
 * and row context), the row under the mouse pointer, the ladder column the order fields come from
 * and the order creators picked from that column for both rows. The window's hotkey handler fills
 * it before a hotkey runs and resets it when the modifiers are released.
 */
public class ClickTraderHotkeyState
{
  private final ClickTraderFrame window;

  private int row = -1;
  private int column = -1;
  private int modelColumn = -1;
  private ClickTraderOrderContext context;

  private int hoverRow = -1;
  private ClickTraderOrderContext hoverContext;

  private ClickTraderBaseColumn orderColumn;
  private int creatorIndex;
  private int hoverCreatorIndex;
  private OrderCreator creator;
  private OrderCreator hoverCreator;
  private Object defaultValue;

  public ClickTraderHotkeyState(ClickTraderFrame window)
  {
    this.window = window;
  }

  /** The row of the active cell, -1 for none. */
  public int getRow()
  {
    return row;
  }

  public void setRow(int row)
  {
    this.row = row;
  }

  /** Same as getRow: the row of the order the hotkey acts on. */
  public int getOrderRow()
  {
    return row;
  }

  /** Sets the view column of the active cell, -1 for none. */
  public void setColumn(int column)
  {
    this.column = column;
  }

  /** The ladder column of the active cell, null for none. */
  public IColumn getColumn()
  {
    ClickTraderTable2 table = window.getTable();
    if (table == null || column < 0 || column >= table.getColumnCount())
    {
      return null;
    }
    return table.getTableModel().getColumn(table.convertColumnIndexToModel(column), row);
  }

  public void setModelColumn(int modelColumn)
  {
    this.modelColumn = modelColumn;
  }

  /** The ladder row of the active cell, null for none. */
  public ClickTraderOrderContext getContext()
  {
    return context;
  }

  public void setContext(ClickTraderOrderContext context)
  {
    this.context = context;
  }

  /** Same as getContext: the row a move starts from. */
  public ClickTraderOrderContext getSourceRow()
  {
    return context;
  }

  public void setHoverRow(int hoverRow)
  {
    this.hoverRow = hoverRow;
  }

  /** The ladder row under the mouse pointer, null for none. */
  public ClickTraderOrderContext getHoverContext()
  {
    return hoverContext;
  }

  public void setHoverContext(ClickTraderOrderContext hoverContext)
  {
    this.hoverContext = hoverContext;
  }

  /** Same as getHoverContext: the row a move goes to. */
  public ClickTraderOrderContext getTargetRow()
  {
    return hoverContext;
  }

  /** The first order placed at the row under the pointer, or null. */
  public Order getTargetOrder()
  {
    return hoverContext != null && hoverContext.hasOrders() ? hoverContext.getOrders().getOrder(0) : null;
  }

  /** The order the ladder's selection item carries: the target order. */
  public Order getKey()
  {
    return getTargetOrder();
  }

  /**
   * The root order of the family the hotkey moves: that of the first order at the active row, or
   * null when the row holds none.
   */
  public Order getOrderKey()
  {
    Order order = context != null ? context.getOrder() : null;
    if (order == null)
    {
      return null;
    }
    while (order.getParent() != null)
    {
      order = order.getParent();
    }
    return order;
  }

  /** The price points of the family the hotkey moves, or null. */
  public OrderPoints getOrderPoints()
  {
    Order key = getOrderKey();
    return key != null ? new OrderPoints(key) : null;
  }

  /** The point of the first order at the active row within its family, or null. */
  public PricePoint getPricePoint()
  {
    OrderPoints points = getOrderPoints();
    return points != null ? points.pointOf(context.getOrder()) : null;
  }

  /** The value of the active cell (the ladder row there), wrapped; null inside for none. */
  public Wrapper getCell()
  {
    ClickTraderTable2 table = window.getTable();
    if (table == null || row < 0 || modelColumn < 0 || row >= table.getTableModel().getRowCount())
    {
      return new Wrapper(null);
    }
    return new Wrapper(table.getTableModel().getCellValue(row, modelColumn));
  }

  /** Where on the screen the active cell lies, for an editor to open there; null for no cell. */
  public Point getEditPosition()
  {
    ClickTraderTable2 table = window.getTable();
    if (table == null || row < 0 || column < 0 || !table.isShowing())
    {
      return null;
    }
    Point position = table.getCellRect(row, column, false).getLocation();
    SwingUtilities.convertPointToScreen(position, table);
    return position;
  }

  /** The ladder column the order fields come from, null for none. */
  public ClickTraderBaseColumn getOrderColumn()
  {
    return orderColumn;
  }

  public void setOrderColumn(ClickTraderBaseColumn orderColumn)
  {
    this.orderColumn = orderColumn;
  }

  /** Whether the order fields come from an advanced order column, which offers order creators. */
  public boolean hasAdvancedColumn()
  {
    return orderColumn instanceof ClickTraderAdvOrderColumn;
  }

  /** An order creator is picked for the active row when the column offers creators. */
  public boolean needsCreator()
  {
    return hasAdvancedColumn() && context != null;
  }

  /** An order creator is picked for the row under the pointer when the column offers creators. */
  public boolean needsHoverCreator()
  {
    return hasAdvancedColumn() && hoverContext != null;
  }

  /** The index of the creator picked for the active row among those the column offers. */
  public int getCreatorIndex()
  {
    return creatorIndex;
  }

  public int getHoverCreatorIndex()
  {
    return hoverCreatorIndex;
  }

  public void setHoverCreatorIndex(int hoverCreatorIndex)
  {
    this.hoverCreatorIndex = hoverCreatorIndex;
  }

  public void setCreator(OrderCreator creator)
  {
    this.creator = creator;
  }

  public void setHoverCreator(OrderCreator hoverCreator)
  {
    this.hoverCreator = hoverCreator;
  }

  /** The default value of the advanced order column the order fields come from. */
  public void setDefaultValue(Object defaultValue)
  {
    this.defaultValue = defaultValue;
  }

  /** Forgets the cells, rows, column, creators and default value. */
  public void reset()
  {
    row = -1;
    column = -1;
    modelColumn = -1;
    context = null;
    hoverRow = -1;
    hoverContext = null;
    orderColumn = null;
    creatorIndex = 0;
    hoverCreatorIndex = 0;
    creator = null;
    hoverCreator = null;
    defaultValue = null;
  }
}
