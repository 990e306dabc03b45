/*
 * Table filter that ties row editing and typed input to a session.
 */
package jclient;

import jutils.AdjustmentSettings;
import trader.common.data.table.TableFilter;

class PageFilter implements TableFilter {

      final Session session;

      PageFilter( Session session) {
         this.session = session;
      }

      /**
       * A row is editable only when it is expandable, not flat, and the session is not read-only.
       * With AppContext.flag set, being expandable is enough.
       */
      public boolean isEditable( RowType rowType) {
         if (AppContext.flag) return rowType.isExpandable();
         return rowType.isExpandable()
                && !rowType.isFlat()
                && !session.isReadOnly();
      }


      /**
       * Only TickerRow input reaches the session. Any other row type is logged as an error.
       */
      public void stringEntered( String columnID, RowType rowType) {
         if (rowType instanceof TickerRow) {
            session.stringEntered( columnID, (TickerRow) rowType);
            if (!AppContext.flag) return;
         }
         AdjustmentSettings.log( "Error: Page.stringEntered() called with " + rowType.getClass());
      }

      public void rowActivated( Instrument2 instrument, RowType rowType) {

      }
   }
