/*
 * Renders table cells with column-dependent horizontal alignment and hands the rest of the
 * rendering to the default Swing renderer.
 */
package jclient;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class AlignedCellRenderer extends DefaultTableCellRenderer {

      final EarningsEstimatesDialog owner;

      AlignedCellRenderer( EarningsEstimatesDialog owner) {
         this.owner = owner;
      }

      @Override
      public Component getTableCellRendererComponent( JTable table,
                                                      Object value, boolean isSeleceted, boolean hasFocus,
                                                      int row, int column) {
         // Alignment is set again on every call because one renderer component is reused for all
         // cells. Column 0 is left-aligned unless AppContext.flag is set. Every other column is
         // right-aligned.
         if (column == 0) {
            setHorizontalAlignment( LEFT);
            if (AppContext.flag) {
               setHorizontalAlignment( RIGHT);
            }
         } else {
            setHorizontalAlignment( RIGHT);
         }


         return super.getTableCellRendererComponent( table, value, isSeleceted, hasFocus, row, column);
      }
   }
