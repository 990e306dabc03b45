package norveza;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;

import jtable.basic.ColumnSet;
import jtable.basic.IColumn;

import norveza.columns.ClickTraderEditableColumn;
import norveza.columns.ViewAwareColumn;

import trader.order.OrderStatusCondition;

/**
 * The row renderer of a click-trader ladder: it keeps the columns the config gives (the model
 * columns) and those of them the table shows (the layout columns), the column whose header the
 * user pressed last, and puts the indexed orders of the book into the rows. Its change listeners hear when
 * its columns changed.
 */
public class ClickTraderSelection
{
  private final ClickTraderTable table;
  private ColumnSet modelColumns = new ColumnSet();
  private ColumnSet layoutColumns = new ColumnSet();
  private final List listeners = new ArrayList();
  private int index = -1;

  /**
   * @param config the config of the ladder's mode; the columns come later through applyColumns
   */
  public ClickTraderSelection(ClickTraderConfig config, ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * Follows a change of the config or of the rows: a selected column that the layout no longer
   * holds is dropped.
   */
  public void applyConfig(ClickTraderConfig config)
  {
    if (index >= layoutColumns.size())
    {
      clearSelection();
    }
  }

  /** Takes the columns; the layout holds those of them that are shown. */
  public void applyColumns(ColumnSet columns)
  {
    modelColumns = columns;
    ColumnSet shown = new ColumnSet();
    for (int i = 0; i < columns.size(); i++)
    {
      IColumn column = columns.getColumn(i);
      if (column.shown())
      {
        shown.add(column);
      }
    }
    layoutColumns = shown;
  }

  /** All the columns the config gives, shown or not. */
  public ColumnSet getModelColumns()
  {
    return modelColumns;
  }

  /** The columns the table shows. */
  public ColumnSet getLayoutColumns()
  {
    return layoutColumns;
  }

  /** The index among the shown columns of the first column of the class, or -1. */
  public int indexOf(Class type)
  {
    return layoutColumns.indexOf(type);
  }

  /**
   * Puts the indexed orders of the book into the ladder rows at their prices; each row holds only
   * the orders sitting at its price.
   */
  public void showOrders(ClickTraderOrderSet orderBook)
  {
    for (int i = 0; i < table.getRowCount(); i++)
    {
      ClickTraderOrderContext row = table.getOrderRow(i);
      if (row == null)
      {
        continue;
      }
      row.clearOrders();
      OrderStatusCondition atPrice = orderBook.getOrdersAt(row.getPrice());
      for (int j = 0; j < atPrice.size(); j++)
      {
        row.addOrder(atPrice.getOrder(j));
      }
    }
  }

  /** The header cell component of the selected column when it is editable, or null. */
  public Component getEditorComponent()
  {
    if (index < 0 || index >= layoutColumns.size())
    {
      return null;
    }
    Object column = layoutColumns.get(index);
    return column instanceof ClickTraderEditableColumn ? ((ClickTraderEditableColumn) column).getCellComponent() : null;
  }

  /** The selected column among the shown ones, -1 for none. */
  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public void clearSelection()
  {
    index = -1;
  }

  public void addChangeListener(ChangeListener listener)
  {
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }
  }

  public void removeChangeListener(ChangeListener listener)
  {
    listeners.remove(listener);
  }

  /** Tells every change listener of the change. */
  public void fireChange(ColumnChangeEvent event)
  {
    ChangeListener[] targets = (ChangeListener[]) listeners.toArray(new ChangeListener[listeners.size()]);
    for (int i = 0; i < targets.length; i++)
    {
      targets[i].stateChanged(event);
    }
  }

  /** Leaves the view: the columns that knew it forget it, and the selection is dropped. */
  public void release(ClickTraderTable2 view)
  {
    for (int i = 0; i < modelColumns.size(); i++)
    {
      Object column = modelColumns.get(i);
      if (column instanceof ViewAwareColumn)
      {
        ((ViewAwareColumn) column).setView(null);
      }
    }
    clearSelection();
  }
}
