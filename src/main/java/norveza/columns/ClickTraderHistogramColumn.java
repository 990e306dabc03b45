package norveza.columns;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

import ji18n.Language;

import jtable.basic.BasicTable;

import norveza.ClickTraderOrderContext;
import norveza.ClickTraderTable2;
import norveza.OrderLadder;

/**
 * The market size at each price of the ladder drawn as a bar: the bid and ask size of the row
 * against the largest of the ladder, as long as the column is wide in the view it is shown in.
 */
public class ClickTraderHistogramColumn extends ClickTraderBaseColumn implements ViewAwareColumn
{
  private ClickTraderTable2 view;

  public String getHeaderText()
  {
    return Language.get("Histogram");
  }

  public void setView(ClickTraderTable2 view)
  {
    this.view = view;
  }

  @Override
  public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
  {
    if (!(component instanceof JLabel))
    {
      return;
    }
    JLabel label = (JLabel) component;
    label.setText("");
    label.setIcon(null);
    if (!(row instanceof ClickTraderOrderContext) || !(table.getRows() instanceof OrderLadder))
    {
      return;
    }
    int size = sizeOf((ClickTraderOrderContext) row);
    int largest = 0;
    OrderLadder ladder = (OrderLadder) table.getRows();
    for (int i = 0; i < ladder.size(); i++)
    {
      largest = Math.max(largest, sizeOf((ClickTraderOrderContext) ladder.get(i)));
    }
    if (size <= 0 || largest <= 0)
    {
      return;
    }
    int width = getWidth();
    if (view != null)
    {
      int index = view.getTableModel().getRowRenderer().indexOf(ClickTraderHistogramColumn.class);
      if (index >= 0 && index < view.getColumnModel().getColumnCount())
      {
        width = view.getColumnModel().getColumn(index).getWidth();
      }
    }
    label.setIcon(new Bar(Math.max(1, width * size / largest), label.getForeground()));
  }

  private static int sizeOf(ClickTraderOrderContext row)
  {
    return Math.abs(row.getBidQty()) + Math.abs(row.getAskQty());
  }

  /** A filled bar of the given length. */
  private static final class Bar implements Icon
  {
    private final int length;
    private final Color color;

    Bar(int length, Color color)
    {
      this.length = length;
      this.color = color;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(color);
      g.fillRect(x, y, length, getIconHeight());
    }

    public int getIconWidth()
    {
      return length;
    }

    public int getIconHeight()
    {
      return 8;
    }
  }
}
