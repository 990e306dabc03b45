/*
 * Renders cells of a multi-row sortable table header. Each cell gets a font derived from the app's
 * base font, a sort arrow on row 0 while a column is sorted, and a top rule on row 1. It then gets
 * the shared renderer styling and finally any decoration its header row supplies.
 */
package jclient;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jcolumn.DecoratingHeader;
import jcolumn.sort.SortArrowRenderer;
import jcolumn.sort.SortableColumn;
import jtable.basic.RendererSupport;
import trader.common.FontUtils;

class HeaderCellRenderer extends DefaultTableCellRenderer {
   HeaderCellRenderer(SortableTableHeader header) {
      this.header = header;
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(table, value,
            isSelected, hasFocus, row, column);
      JLabel l = (JLabel) c;
      l.setFont(FontUtils.derive(AppContext.getInstance().getBaseFont(), -1));

      // DefaultTableCellRenderer returns the same label for every cell, so the icon and border are
      // reset on each call; otherwise an arrow or rule from one cell would show on the next.
      if ((SortableTableHeader.getSortColumn(header) != null)
            && (SortableTableHeader.getSortOrder(header) != SortableColumn.NONE) && (row == 0))
         {
         l.setHorizontalTextPosition(SwingConstants.LEFT);
         l.setIcon(SortArrowRenderer.sortIcon(SortableTableHeader.getSortOrder(header), 
                    SortableTableHeader.getSortColumn(header).getSortState(), l.getFont().getSize()));         }
         else l.setIcon(null);
      l.setOpaque(false);
      if (row != 1)
            this.setBorder(null);
      else
         this.setBorder(
               BorderFactory.createMatteBorder(
                     1, 0, 0, 0,
                     l.getForeground()) );

      RendererSupport.apply(l, table, column);

      // The row indexes the header's row array; a DecoratingHeader row may return a different
      // component from decorate.
      if (SortableTableHeader.getHeaderRows(header)[row] instanceof DecoratingHeader)
         return ((DecoratingHeader) SortableTableHeader.getHeaderRows(header)[row]).decorate(c);
      else 
         return c;
   }

   private final SortableTableHeader header;

}
