package norveza;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.TableColumnModel;

import norveza.columns.ClickTraderBaseColumn;

import jtable.basic.BasicTableHeader;
import jtable.basic.EditState;
import jtable.basic.IColumn;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

/**
 * The view of the click-trader ladder: the table that shows the rows of a ClickTraderTable. It
 * keeps the cell a mouse press starts in, so a drag from a cell that holds orders moves them
 * through its transfer handler, and it scrolls across its columns for the arrow hotkeys. Its
 * column widths are kept in the window's settings store.
 */
public class ClickTraderTable2 extends EditState implements SelectionProvider
{
  private static final long serialVersionUID = 1L;

  /** The key of the column widths in the window's settings store. */
  private static final String WIDTHS_KEY = "ClickTraderTable.widths";

  private final ClickTraderFrame window;
  private int pressedRow = -1;
  private int pressedColumn = -1;
  /** Set once a drag of the pressed cell was handed to the transfer handler. */
  private boolean dragStarted;
  private final ModifierTracker modifierTracker = new ModifierTracker(this);

  public ClickTraderTable2(ClickTraderFrame window, ClickTraderTable model)
  {
    super(model, model.getColumnSet());
    this.window = window;
    setTransferHandler(new ClickTraderTransferHandler(window));
    addMouseListener(new TableMouseAdapter(this));
    addMouseMotionListener(new DragAdapter(this));
  }

  /** The ladder's header shows the column tooltips and lets the editable columns take presses. */
  @Override
  protected BasicTableHeader createTableHeader()
  {
    return new ClickTraderToolTipTable(this);
  }

  @Override
  public ClickTraderTable getTableModel()
  {
    return (ClickTraderTable) super.getTableModel();
  }

  /** The modifier keys held over the ladder. */
  public ModifierTracker getModifierTracker()
  {
    return modifierTracker;
  }

  /**
   * The hotkey selection of the ladder: one item for the window's instrument that carries the
   * window's hotkey state.
   */
  public SelectionItem[] getSelections(SelectionModel selectionModel)
  {
    return new SelectionItem[] { new ClickTraderSelectionItem(window.getInstrument(),
        window.getShortcutSupport().getOrderState(), selectionModel) };
  }

  /** The selected row, -1 for none. */
  public int getActiveRow()
  {
    return getSelectedRow();
  }

  /** The selected view column, -1 for none. */
  public int getActiveColumn()
  {
    return getSelectedColumn();
  }

  /** The model index of the selected column, -1 for none. */
  public int getActiveModelColumn()
  {
    int column = getSelectedColumn();
    return column < 0 ? -1 : convertColumnIndexToModel(column);
  }

  /** The ladder row of the selected row, null for none. */
  public ClickTraderOrderContext getActiveContext()
  {
    return getTableModel().getOrderRow(getSelectedRow());
  }

  /** The ladder column of the selected cell, null when there is none. */
  public ClickTraderBaseColumn getActiveOrderColumn()
  {
    int column = getActiveModelColumn();
    if (column < 0)
    {
      return null;
    }
    IColumn found = getTableModel().getColumn(column, getSelectedRow());
    return found instanceof ClickTraderBaseColumn ? (ClickTraderBaseColumn) found : null;
  }

  /** The column of the cell under the mouse, null outside the columns. */
  public IColumn getColumnAt(MouseEvent event)
  {
    int column = columnAtPoint(event.getPoint());
    if (column < 0)
    {
      return null;
    }
    return getTableModel().getColumn(convertColumnIndexToModel(column), rowAtPoint(event.getPoint()));
  }

  /** The selection of the columns, which moves with the selected cell. */
  public ListSelectionModel getColumnSelection()
  {
    return getColumnModel().getSelectionModel();
  }

  /** The bounds of the whole row, across all columns. */
  public Rectangle getRowBounds(int row)
  {
    Rectangle bounds = getCellRect(row, 0, true);
    bounds.x = 0;
    bounds.width = getWidth();
    return bounds;
  }

  /** A left press keeps the cell it is made in, for a drag that may start from it. */
  @Override
  protected void onLeftMouseDown(MouseEvent e)
  {
    pressedRow = rowAtPoint(e.getPoint());
    pressedColumn = columnAtPoint(e.getPoint());
    dragStarted = false;
    super.onLeftMouseDown(e);
  }

  /** The row of the last left press, -1 outside the rows. */
  public int getPressedRow()
  {
    return pressedRow;
  }

  /** The view column of the last left press, -1 outside the columns. */
  public int getPressedColumn()
  {
    return pressedColumn;
  }

  /** The model row of the last left press, -1 for none. */
  public int getModelIndex()
  {
    return pressedRow < 0 ? -1 : convertRowIndexToModel(pressedRow);
  }

  /** A cell can be dragged when its column is a real one and its row holds orders. */
  public boolean isSelectable(int column, int row)
  {
    ClickTraderOrderContext context = getTableModel().getOrderRow(row);
    return column >= 0 && context != null && context.hasOrders();
  }

  /** The index the row renderer has picked in the selected row, -1 for none. */
  public int getOrderIndex()
  {
    return getTableModel().getRowRenderer().getIndex();
  }

  /**
   * A drag from the pressed cell is handed to the transfer handler as a move, once per press; the
   * handler takes the cell only when it is selectable.
   */
  static void handleDrag(ClickTraderTable2 table, MouseEvent e)
  {
    if (table.dragStarted || table.pressedRow < 0 || table.pressedColumn < 0)
    {
      return;
    }
    TransferHandler handler = table.getTransferHandler();
    if (handler != null)
    {
      table.dragStarted = true;
      handler.exportAsDrag(table, e, TransferHandler.MOVE);
    }
  }

  /** The transfer handler of the scroll pane around the ladder: drops there go to the window. */
  public TransferHandler createScrollTransferHandler()
  {
    return new ClickTraderTransferHandler(window);
  }

  public boolean scrollLeft()
  {
    return scrollColumns(-1);
  }

  public boolean scrollRight()
  {
    return scrollColumns(1);
  }

  /**
   * Moves the visible part of the ladder by the width of the column at its left edge; true when
   * it moved, false at the edge or outside a viewport.
   */
  private boolean scrollColumns(int direction)
  {
    if (!(getParent() instanceof JViewport))
    {
      return false;
    }
    JViewport viewport = (JViewport) getParent();
    Rectangle view = viewport.getViewRect();
    int column = columnAtPoint(new Point(view.x, view.y));
    if (direction < 0)
    {
      column--;
    }
    if (column < 0 || column >= getColumnCount())
    {
      return false;
    }
    int step = getColumnModel().getColumn(column).getWidth();
    int x = Math.max(0, Math.min(view.x + direction * step, getWidth() - view.width));
    if (x == view.x)
    {
      return false;
    }
    viewport.setViewPosition(new Point(x, view.y));
    return true;
  }

  /** The view follows the columns the model took from the changed config. */
  public void onConfigUpdated()
  {
    columnsChanged(getTableModel().getColumnSet());
    applyRowHeight();
  }

  public void repaintRows()
  {
    repaint();
  }

  /** Compact rows are just high enough for the font. */
  public void setCompact(boolean compact)
  {
    int fontHeight = getFontMetrics(getFont()).getHeight();
    setRowHeight(fontHeight + (compact ? 1 : 4));
  }

  /** Keeps the widths of the columns, in view order, in the window's settings store. */
  public void saveSettings()
  {
    TableColumnModel columns = getColumnModel();
    int[] widths = new int[columns.getColumnCount()];
    for (int i = 0; i < widths.length; i++)
    {
      widths[i] = columns.getColumn(i).getWidth();
    }
    window.getSettingsStore().put(WIDTHS_KEY, widths);
  }

  /** Gives the columns the widths kept by saveSettings, as far as both reach. */
  public void applySettings()
  {
    Map store = window.getSettingsStore();
    int[] widths = (int[]) store.get(WIDTHS_KEY);
    if (widths == null)
    {
      return;
    }
    TableColumnModel columns = getColumnModel();
    for (int i = 0; i < widths.length && i < columns.getColumnCount(); i++)
    {
      columns.getColumn(i).setPreferredWidth(widths[i]);
    }
  }
}
