package torbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/**
 * Popup of the index table. Its one item deletes the row the popup was opened on.
 */
class IndexPopupMenu extends JPopupMenu {
   final IndexMeterTable table;

   IndexPopupMenu(IndexMeterTable table) {
      this.table = table;
      JMenuItem delete = new JMenuItem(Language.get("Delete"));
      delete.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            IndexMeterTable.deleteIndex(IndexPopupMenu.this.table);
         }
      });
      this.add(delete);
   }
}
