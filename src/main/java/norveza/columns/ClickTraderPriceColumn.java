/*
 * Shows each ladder row's price as centred text in a label cell, and leaves the cell blank for
 * disabled rows and for rows that are not ladder rows.
 */
package norveza.columns;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BasicTable;

import norveza.ClickTraderOrderContext;

/**
 * The price of each row of the ladder; empty for a row without a price.
 */
public class ClickTraderPriceColumn extends ClickTraderBaseColumn
{
  public String getHeaderText()
  {
    return Language.get("Price");
  }

  @Override
  public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
  {
    if (component instanceof JLabel)
    {
      JLabel label = (JLabel) component;
      // The instanceof test comes first, so the cast on the next line runs only for ladder rows
      // that are not disabled.
      boolean priced = row instanceof ClickTraderOrderContext && !((ClickTraderOrderContext) row).isDisabled();
      label.setText(priced ? String.valueOf(((ClickTraderOrderContext) row).getPrice()) : "");
      label.setHorizontalAlignment(SwingConstants.CENTER);
    }
  }
}
