package norveza.columns;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BasicTable;

import norveza.ClickTraderOrderContext;

/**
 * The ask size of the market at each price of the ladder; empty where no size is offered.
 */
public class ClickTraderAskSizeColumn extends ClickTraderBaseColumn
{
  public String getHeaderText()
  {
    return Language.get("Ask_Size");
  }

  @Override
  public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
  {
    if (component instanceof JLabel)
    {
      JLabel label = (JLabel) component;
      int size = row instanceof ClickTraderOrderContext ? ((ClickTraderOrderContext) row).getAskQty() : 0;
      label.setText(size > 0 ? String.valueOf(size) : "");
      label.setHorizontalAlignment(SwingConstants.RIGHT);
    }
  }
}
