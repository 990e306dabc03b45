package trader.order.cross;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ji18n.Language;

/**
 * The title of the liquidity worksheet: its name followed by the sizes committed and allocated,
 * kept up to date as the worksheet changes.
 */
public class WorksheetHeader implements TableModelListener
{
  private final LiquidityTableModel model;
  private final JTable table;
  private TitledBorder border;
  private String title = "";

  public WorksheetHeader(LiquidityTableModel model, JTable table)
  {
    this.model = model;
    this.table = table;
    model.addTableModelListener(this);
  }

  /** The border that shows the title; the header keeps its text current. */
  public Border createBorder(String title)
  {
    this.title = title;
    border = BorderFactory.createTitledBorder(getText());
    return border;
  }

  /** For example "Liquidity worksheet: committed 300, allocated 200". */
  public String getText()
  {
    return title + ": " + Language.get("Committed_Size") + " " + model.getCommittedQuantity() + ", "
        + Language.get("Allocated_Size") + " " + model.getAllocatedQuantity();
  }

  public void tableChanged(TableModelEvent e)
  {
    if (border == null)
      return;
    border.setTitle(getText());
    // the border is painted by the scroll pane around the table
    Component pane = SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
    if (pane != null)
      pane.repaint();
  }
}
