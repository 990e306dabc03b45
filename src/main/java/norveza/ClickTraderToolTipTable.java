/*
 * Table header that shows a tooltip per column when the static tooltipsEnabled flag is on. The
 * mouse position is mapped to a model column. Advanced-order columns build their tooltip from the
 * mouse event, and other columns build it from the table model.
 */
package norveza;

import java.awt.event.MouseEvent;

import norveza.columns.ClickTraderAdvOrderColumn;

import jtable.basic.BasicTable;
import jtable.basic.BasicTableHeader;
import jtable.basic.IColumn;

class ClickTraderToolTipTable extends BasicTableHeader
{
  final ClickTraderTable2 owner;
  
  @Override
  public String getToolTipText(MouseEvent event)
  {
    int modelColumn = ClickTraderToolTipTable.tooltipsEnabled ? 1 : 0;
    if (!ClickTraderFrame.frozen)
    {
      if (modelColumn == 0) return null;
      // A point outside every column maps to -1, which yields no tooltip.
      modelColumn = table.convertColumnIndexToModel(columnAtPoint(event.getPoint()));
    }
    return modelColumn != -1 ? getColumnToolTip(modelColumn, event) : null;
  }

  protected String getColumnToolTip(int modelColumn, MouseEvent event)
  {
    BasicTable tablemodel = (BasicTable) table.getModel();
    IColumn column = tablemodel.getColumn(modelColumn, -1);
    // When not frozen, an advanced-order column answers first, and a missing column shows no
    // tooltip.
    if (!ClickTraderFrame.frozen)
    {
      if (column instanceof ClickTraderAdvOrderColumn)
        return ((ClickTraderAdvOrderColumn)column).getTooltip(event);
    }
    if (!ClickTraderFrame.frozen)
    {
      if (column == null) return null;
    }
    return column.getTooltip(tablemodel);
  }

  public ClickTraderToolTipTable(ClickTraderTable2 clicktradertable2)
  {
    owner = clicktradertable2;
    setUI(new ClickTraderTable$ClickTraderEditableHeaderUI(clicktradertable2));
  }
}
