/*
 * Displays the index meter model as a read-only, single-selection table without a grid. Each
 * column gets its own IndexMeterCellRenderer. A right-click over a row opens IndexPopupMenu and
 * remembers the row, which deleteIndex later removes from the model before the workspace is saved.
 * The row height follows the font size.
 */
package torbenex;

import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jclient.AppContext;

import jcolumn.Layout;

import jutils.AdjustmentSettings;
import jutils.Colors;

class IndexMeterTable extends JTable {
   /**
    * Preferred widths by column index, matched to the model's three columns: symbol, price and
    * meter.
    */
   static final int[] COLUMN_WIDTHS = new int[]{18, 28, 100};
   IndexMeterFrame frame;
   /**
    * Points to this table; IndexMeterCellRenderer reaches the model through it.
    */
   IndexMeterTable tableRef;
   IndexPopupMenu popupMenu;
   int rowIndex;
   Layout layout;
   AppContext client;

   IndexMeterTable(AppContext client, IndexMeterTableModel model, IndexMeterFrame frame, Layout layout) {
      super(model);
      boolean bypass = IndexMeterManager.bypass;
      this.tableRef = this;
      this.client = client;
      this.frame = frame;
      this.layout = layout;
      this.popupMenu = new IndexPopupMenu(this);
      // 0 is ListSelectionModel.SINGLE_SELECTION.
      this.getSelectionModel().setSelectionMode(0);
      this.setShowGrid(false);
      this.addMouseListener(new IndexTableMouseListener(this));
      if (AdjustmentSettings.flipFlag) {
         IndexMeterManager.bypass = !bypass;
      }

   }

   @Override
   public boolean isCellEditable(int row, int column) {
      return false;
   }

   void configureColumns() {
      this.setBackground(Colors.BACKGROUND);
      int columnCount = this.getColumnCount();
      int index = 0;

      while(index < columnCount) {
         TableColumn column = this.getColumn(this.getColumnName(index));
         // Each column gets a new renderer, and each renderer caches the colours of column 0 when
         // it is built.
         column.setCellRenderer(new IndexMeterCellRenderer(this));
         column.setPreferredWidth(COLUMN_WIDTHS[index]);
         ++index;
         if (IndexMeterManager.bypass) {
            break;
         }
      }

   }

   void showPopup(MouseEvent event) {
      // The row is stored before any check; onDeleteAIndex later uses this value, so it must come
      // from the last popup.
      this.rowIndex = this.rowAtPoint(event.getPoint());
      int state = this.rowIndex;
      if (!IndexMeterManager.bypass) {
         if (state < 0) {
            return;
         }

         // The menu opens only for a row at or above 0, and only when the event is the platform's
         // popup trigger.
         state = event.isPopupTrigger() ? 1 : 0;
      }

      if (state != 0) {
         this.popupMenu
            .show(this, event.getPoint().x, event.getPoint().y);
      }

   }

   /**
    * Removes the row remembered by showPopup, then saves the workspace so the change persists.
    */
   private void onDeleteAIndex() {
      this.frame
         .getModel()
         .removeRow(this.rowIndex);
      this.client.saveWorkspace();
   }

   public void setIndexFont(Font font) {
      Font current = this.getFont();
      if (!IndexMeterManager.bypass) {
         // An equal font changes nothing and returns before the row height is recomputed.
         if (current != null && current.equals(font)) {
            return;
         }

         super.setFont(font);
      }

      // The row height is 1.24 times the point size, truncated. For example, 12pt gives 14.88,
      // which becomes 14.
      this.setRowHeight((int)((double)font.getSize() * 1.24D));
   }

   static void deleteIndex(IndexMeterTable table) {
      table.onDeleteAIndex();
   }
}
