package torbenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the table's popup menu. The popup trigger comes with the press on some platforms and with
 * the release on others, so both are passed on.
 */
class IndexTableMouseListener extends MouseAdapter {
   final IndexMeterTable table;

   IndexTableMouseListener(IndexMeterTable table) {
      this.table = table;
   }

   @Override
   public void mousePressed(MouseEvent e) {
      this.table.showPopup(e);
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.table.showPopup(e);
   }
}
