package norveza.columns;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jclient.AppContext;
import jclient.Order;

import ji18n.Language;

import norveza.ClickTraderOrderContext;
import norveza.ClickTraderTable2;
import norveza.columns.renders.ClickTraderCellRenderer;

/**
 * A ladder column whose header cell the user edits: a press on the header selects the column in
 * the ladder's row renderer and hands the press to the cell component; the order size hotkey edits
 * the size of the first order of a row through edit.
 */
public abstract class ClickTraderEditableColumn extends ClickTraderBaseColumn
{
  private final ClickTraderCellRenderer cellComponent;

  protected ClickTraderEditableColumn(int value)
  {
    cellComponent = new ClickTraderCellRenderer(value);
  }

  /** The component of the header cell. */
  public Component getCellComponent()
  {
    return cellComponent;
  }

  /** The value the header cell shows. */
  protected int getCellValue()
  {
    return cellComponent.getValue();
  }

  /**
   * Selects this column in the ladder's row renderer when the view shows it.
   *
   * @return true when the view shows the column, so the press goes on to the cell component
   */
  public boolean handleEvent(ClickTraderTable2 view, MouseEvent event)
  {
    int index = view.getTableModel().getRowRenderer().getLayoutColumns().indexOf((Object) this);
    if (index < 0)
    {
      return false;
    }
    view.getTableModel().getRowRenderer().setIndex(index);
    return true;
  }

  /**
   * Asks, in a dialog at the position (screen coordinates, or null), for a new size of the first
   * order at the row (value, a ladder row) and sends the changed order; nothing happens for a row without orders, a cancelled question or a size that is not a
   * positive whole number.
   */
  public void edit(Object value, Point position)
  {
    if (!(value instanceof ClickTraderOrderContext) || !((ClickTraderOrderContext) value).hasOrders())
    {
      return;
    }
    Order order = ((ClickTraderOrderContext) value).getOrders().getOrder(0);
    JOptionPane pane = new JOptionPane(Language.get("Size"), JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    pane.setWantsInput(true);
    pane.setInitialSelectionValue(String.valueOf(order.getSize()));
    JDialog dialog = pane.createDialog(cellComponent, Language.get("Size"));
    if (position != null)
    {
      dialog.setLocation(position);
    }
    dialog.setVisible(true);
    dialog.dispose();
    Object answer = pane.getInputValue();
    if (answer == null || answer == JOptionPane.UNINITIALIZED_VALUE)
    {
      return;
    }
    int size;
    try
    {
      size = Integer.parseInt(answer.toString().trim());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    if (size <= 0 || size == order.getSize())
    {
      return;
    }
    order.setQuantity(size);
    AppContext.getInstance().getOrderService().modify(order);
  }
}
