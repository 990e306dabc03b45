/*
 * Drag-and-drop handler for the click-trader table. A drag starts from the pressed cell and
 * carries its row, column and model index. A drop onto another row of the same column in the same
 * table either moves that cell's orders to the drop row's price or hands the drop to an
 * advanced-order column, as the table rules decide. Drops the base handler accepts come first, and
 * importRows switches the frame to a dropped instrument. After any export the whole table model is
 * refreshed.
 */
package norveza;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTable;

import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderBaseColumn;

import jclient.Order;
import jclient.RowType;


import pelbetec.selection.HotkeyContext;

import syvivio.OrderTypes;

import jtable.basic.IColumn;
import jtable.jtsrow.TableRow;

import jutils.AdjustmentSettings;

import trader.common.data.BaseTransferHandler;
import trader.common.order.OrderFilter;
import trader.order.OrderStatusCondition;

public class ClickTraderTransferHandler extends BaseTransferHandler
{
  private final ClickTraderFrame owner;
  
  private ClickTraderTable getTableModel()
  {
    return owner.getTableModel();
  }
  
  public ClickTraderTransferHandler(ClickTraderFrame clickTraderFrame)
  {
    super(clickTraderFrame.getCoreSession());
    owner = clickTraderFrame;
  }

  @Override
  protected Transferable createTransferable(JComponent c)
  {
    boolean frozen = ClickTraderFrame.frozen;
    ClickTraderTable2 table = owner.getTable();
    // The source is the cell recorded at mouse press. When not frozen, a press outside the table
    // bounds or on a cell that is not selectable starts no drag.
    int row = table.getPressedRow();
    int column = table.getPressedColumn();
    int rowIndex = table.getModelIndex();
    int selectable = column;
    if (!frozen)
    {
      if (column < 0) return null;
      if (column >= table.getColumnCount()) return null;
      if (row < 0) return null;
      if (row >= table.getRowCount()) return null;
      selectable = table.isSelectable(column, row) ? 1 : 0;
    }
    return selectable != 0 ? new ClickTraderTransferable(table, row, column, rowIndex) : null;
  }
  
  @Override
  public int getSourceActions(JComponent c)
  {
    // 3 is TransferHandler.COPY (1) OR MOVE (2), so both actions are offered.
    return 3;
  }
  
  @Override
  protected void exportDone(JComponent source, Transferable data, int action)
  {
    // Fires a full data change so every cell repaints once the drag ends, whatever the action was.
    ClickTraderTable table = (ClickTraderTable) ((JTable)source).getModel();
    table.fireTableDataChanged();
  }
  
  @Override
  public HotkeyContext getContext(TableRow col)
  {
    return HotkeyContext.bookTrader;
  }
  
  @Override
  public boolean importData(JComponent c,
      Transferable t)
  {
    boolean frozen = ClickTraderFrame.frozen;
    // The base handler gets the first chance; when it accepts, and the frame is not frozen, the
    // drop is done.
    boolean res = super.importData(c, t);
    if (!frozen)
    {
      if (res)
        return true;
    }
    try
    {
      if (!frozen)
      {
        // Only the click-trader transfer flavor is processed further; anything else returns false.
        res = t.isDataFlavorSupported(ClickTraderTransferable.FLAVOR);
      }
      if (!res)
        return false;

      ClickTraderTransferable tc = (ClickTraderTransferable) t.getTransferData(ClickTraderTransferable.FLAVOR);
      JTable target = (JTable) c;
      ClickTraderTable model = (ClickTraderTable) target.getModel();
      // The drop target cell is taken from the target table's current selected row and column.
      int index = target.getSelectedRow();
      int column = target.getSelectedColumn();
      int orderIndex = -1;
      if (frozen)
        return (tc.getRow() & 1) != 0;

      if (target instanceof ClickTraderTable2)
        orderIndex = ((ClickTraderTable2)target).getOrderIndex();
      // A drop is accepted only within the same table, onto a different row of the same view
      // column. For example, dragging from row 5 to row 5, or from column 2 to column 3, returns
      // false.
      if (tc.getSourceTable() != target) return false;
      if (tc.getRow() == -1) return false;
      if (tc.getRow() == index) return false;
      if (tc.getColumn() == -1) return false;
      if (tc.getColumn() != column) return false;

      int maxRows = model.getRowCount();
      // Clamps the target row into 0..rowCount; for example, -1 becomes 0.
      if (index < 0)
      {
        index = 0;
      }
      else if (index > maxRows)
      {
        index = maxRows;
      }

      // Rules that allow append move the existing orders. Otherwise, rules that allow insert pass
      // the drop to the advanced-order column. With neither, the drop still reports success and
      // changes nothing.
      if (model.getConfig().getRules().canAppend())
      {
        updateOrders(tc.getRow(), index, column);
        return true;
      }
      if (model.getConfig().getRules().canInsert())
      {
        applyAdvOrder(tc.getRow(), orderIndex, index, column);
      }
      return true;
    }
    catch (Exception exception)
    {
      // A failure while reading or applying the transfer is logged, and the drop reports false.
      AdjustmentSettings.logError("Error", exception);
    }
    return false;
  }
  
  private void applyAdvOrder(int baseRow, int orderIndex, int row,
      int viewColumn)
  {
    // Converts the view column to a model column. When not frozen, only an advanced-order column
    // applies the drop from baseRow to row with the target table's order index; other column types
    // ignore it.
    int column = owner.getTable().convertColumnIndexToModel(viewColumn);
    IColumn clicktraderbasecolumn = getTableModel().getColumn(column, row);
    if (!ClickTraderFrame.frozen)
    {
      if (!(clicktraderbasecolumn instanceof ClickTraderAdvOrderColumn)) return;
      clicktraderbasecolumn = getTableModel().getColumn(column, row);
    }
    ((ClickTraderAdvOrderColumn) clicktraderbasecolumn).apply(getTableModel(), baseRow, orderIndex, row);
  }

  /**
   * Moves each order at baseRow that belongs to the column (its order filter) to the target row's
   * price. Done orders stay put.
   */
  private void updateOrders(int baseRow, int row, int viewColumn)
  {
    boolean frozen = ClickTraderFrame.frozen;
    int column = owner.getTable().convertColumnIndexToModel(viewColumn);
    // The column itself serves as the order filter that picks which of the source row's orders
    // belong to it.
    OrderFilter orderfilter = (ClickTraderBaseColumn) getTableModel().getColumn(column, row);
    OrderStatusCondition orderstatuscondition = getTableModel().getOrdersAt(baseRow).getOrdersBy(orderfilter);
    ClickTraderOrderContext targetRow = getTableModel().getOrderRow(row);
    for (int i = orderstatuscondition.size() - 1; i >= 0; i--)
    {
      Order order = orderstatuscondition.get(i);
      if (!frozen)
      {
        // Orders in this state are left where they are
        if (order.isDone()) continue;

        // Only the price that triggers each type is moved: the limit price for LIMIT, and the aux
        // price for STOP and STOP_LIMIT. Other order types keep their prices but are still
        // attached to the target row and sent as updates.
        if (order.getOrderType() == OrderTypes.LIMIT)
        {
          order.setPrice(targetRow.getPrice());
        }
        else if (order.getOrderType() == OrderTypes.STOP)
        {
          order.setAuxPrice(targetRow.getPrice());
        }
        else if (order.getOrderType() == OrderTypes.STOP_LIMIT)
        {
          order.setAuxPrice(targetRow.getPrice());
        }
      }
      else if (order.getOrderType() == OrderTypes.LIMIT)
      {
        order.setAuxPrice(targetRow.getPrice());
      }
      
      if (order.getOrderType() == OrderTypes.STOP_LIMIT)
      {
        // A stop-limit's limit price shifts by the target price minus the order's original price.
        // For example, original 100, target 102 and raw price 101 give 103, which is then passed
        // twice through the market rules' adjustPrice.
        double orderDelta = targetRow.getPrice() - order.getOriginalPrice();
        order.setPrice(getTableModel().getMarketRules().adjustPrice(getTableModel().getMarketRules().adjustPrice(order.getRawPrice() + orderDelta, order), order));
      }
      
      // Each moved order is attached to the target row, logged with code 2 and sent to the
      // session's order source as an update.
      targetRow.addOrder(order);
      owner.addLogEntry(order, 2);
      owner.getCoreSession().getOrderSource().update(order);
      if (frozen) break;
    }
  }
  
  @Override
  protected void importRows(JComponent c, RowType[] values)
  {
    // Only the first dropped row is used, and a row without an instrument is ignored. The table
    // selection is cleared after the instrument switches.
    if (values[0].getInstrument() != null)
    {
      owner.setInstrument(values[0].getInstrument());
      owner.getTable().clearSelection();
    }
  }
  
  @Override
  public boolean canImport(JComponent c, DataFlavor[] flavors)
  {
    // Accepts whatever the base handler accepts, plus any drag that offers the click-trader
    // flavor.
    boolean res = super.canImport(c, flavors);
    if (!ClickTraderFrame.frozen)
    {
      if (!res)
      {
        res = Arrays.asList(flavors)
            .contains(ClickTraderTransferable.FLAVOR);
        if (!res) return false;
      }
      res = true;
    }
    
    return res;
  }
}
