/*
 * Draws the cells of the index meter table. Columns 0 and 1 go through the default label renderer
 * with their own colours and alignment, and odd rows are brightened. Column 2 returns the row's
 * progress bar from the model instead of a label. Column 0 colours are resolved once in the
 * constructor; the other columns read the layout colours on every paint.
 */
package torbenex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.AppContext;

import jcolumn.Column;

import belvalio.UISettings;

class IndexMeterCellRenderer extends DefaultTableCellRenderer {
   Color fgColor;
   Color bgColor;
   /**
    * The owning table gives access to both the column layout and the model.
    */
   final IndexMeterTable table;

   IndexMeterCellRenderer(IndexMeterTable table) {
      this.table = table;
      boolean bypass = IndexMeterManager.bypass;
      // Only column 0 colours are cached. A column with no colour of its own falls back to the
      // layout's colour.
      Column column = table.layout.getColumns().getColumn(0);
      Color foreground = column.getForeground();
      if (!bypass) {
         foreground = foreground != null ? column.getForeground() : table.layout.getForeground();
      }

      this.fgColor = foreground;
      Color background = column.getBackground();
      if (!bypass) {
         background = background != null ? column.getBackground() : table.layout.getBackground();
      }

      this.bgColor = background;
   }

   @Override
   public Component getTableCellRendererComponent(JTable owner, Object value, boolean selected, boolean focused, int row, int column) {
      boolean bypass = IndexMeterManager.bypass;
      int index = column;
      if (!bypass) {
         // Column 2 skips the label path and falls through to the progress-bar lookup below.
         if (index != 2) {
            Component component = super.getTableCellRendererComponent(owner, value, selected, focused, row, column);
            Color foreground;
            Color background;
            if (column == 0) {
               foreground = this.fgColor;
               background = this.bgColor;
               ((JLabel)component).setHorizontalAlignment(2);
               if (bypass) {
                  foreground = this.table
                     .layout
                     .getForeground();
                  background = this.table
                     .layout
                     .getBackground();
                  ((JLabel)component).setHorizontalAlignment(4);
               }
            } else {
               // Column 1 uses the layout colours and is right-aligned, since 4 is
               // SwingConstants.RIGHT.
               foreground = this.table
                  .layout
                  .getForeground();
               background = this.table
                  .layout
                  .getBackground();
               ((JLabel)component).setHorizontalAlignment(4);
            }

            UISettings settings = AppContext.instance()
               .getConfig()
               .getUISettings();
            if (!bypass) {
               // Odd rows get brightened colours to stripe the table. For example, row 3 gives 3 %
               // 2 == 1 and is brightened, while row 2 keeps the base colours.
               if (row % 2 == 1) {
                  foreground = settings.brightenColor(foreground);
                  background = settings.brightenColor(background);
               }

               component.setForeground(foreground);
               component.setBackground(background);
            }

            return component;
         }

         // From here on, index holds the row, so the check below tests the row rather than the
         // column.
         index = row;
      }

      // A negative row yields null. The model also returns null for a row past the end of its
      // list.
      return index >= 0
         ? ((IndexMeterTableModel)this.table
            .tableRef
            .getModel()).getProgressBar(row)
         : null;
   }
}
