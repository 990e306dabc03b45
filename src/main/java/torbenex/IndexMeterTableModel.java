/*
 * Holds the index meter rows as a three-column table model: symbol, price and meter. Each IndexRow
 * holds one instrument and its own progress bar and subscriptions. Adding subscribes the new row,
 * and removing disposes it. The bulk methods unsubscribe, resubscribe or dispose every row without
 * changing the list. getPairs turns the rows back into the pair list that the frame saves.
 */
package torbenex;

import javax.swing.JProgressBar;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ConidExchangePair;

import ji18n.Language;

import belvalio.ListOfConidExchangePairs;

import jutils.AdjustmentSettings;

public class IndexMeterTableModel extends AbstractTableModel {
   private static final String[] COLUMN_NAMES = new String[]{"Index", "Index Price", "Arbitrage Meter"};
   private AppContext client;
   private final IndexRowList rows = new IndexRowList(null);

   IndexMeterTableModel(AppContext client) {
      this.client = client;
   }

   public int getRowCount() {
      return rows.size();
   }

   public int getColumnCount() {
      return COLUMN_NAMES.length;
   }

   public Object getValueAt(int row, int column) {
      // A row at or past the end returns null instead of throwing.
      return row >= rows.size() ? null : IndexRowList.rowAt(rows, row).getCellValue(column);
   }

   public void addIndex(Instrument2 instrument) {
      boolean bypass = IndexMeterManager.bypass;
      int index = 0;

      IndexRow row;
      while(true) {
         if (index < rows.size()) {
            IndexRow candidate = IndexRowList.rowAt(rows, index);
            if (!bypass) {
               row = candidate;
               if (bypass) {
                  break;
               }

               // The comparison is by object identity. The same Instrument2 object is never added
               // twice, but a distinct object for the same contract would get its own row.
               if (row.getInstrument() == instrument) {
                  return;
               }

               ++index;
            }

            if (!bypass) {
               continue;
            }
         }

         // The IndexRow constructor already attaches to the instrument and subscribes to prices;
         // subscribe() below adds the generic-tick subscription.
         row = new IndexRow(this, instrument);
         break;
      }

      IndexRow added = row;
      rows.add(added);
      added.subscribe();
      // The whole table is redrawn, and windows are refreshed so the new row shows.
      this.fireTableDataChanged();
      this.client.refreshWindows();
   }

   @Override
   public String getColumnName(int column) {
      return COLUMN_NAMES[column];
   }

   public void removeRow(int row) {
      boolean bypass = IndexMeterManager.bypass;
      int index = row;
      if (!bypass) {
         // A row at or past the end shows an information message and changes nothing. A negative
         // row is ignored without a message.
         if (index >= rows.size()) {
            AdjustmentSettings.showMessage(this.client.getMainFrame(), Language.get("IndexMeter_inf"));
            if (!bypass) {
               return;
            }
         }

         index = row;
      }

      if (index >= 0) {
         // The removed row is disposed so that its subscriptions and its attachment to the
         // instrument are released.
         IndexRowList.removeAt(rows, row).dispose();
         this.fireTableDataChanged();
      }

   }

   public void setRowProgress(int row, int value) {
      IndexRowList.rowAt(rows, row).setProgress(value);
   }

   /**
    * Returns null for a row below 0 or past the end. The renderer shows this bar in column 2.
    */
   public JProgressBar getProgressBar(int row) {
      int index = row;
      if (!IndexMeterManager.bypass) {
         if (index < 0) {
            return null;
         }

         index = row;
      }

      return index < rows.size()
         ? IndexRowList.rowAt(rows, row).getProgressBar()
         : null;
   }

   public ListOfConidExchangePairs getPairs() {
      boolean bypass = IndexMeterManager.bypass;
      ListOfConidExchangePairs pairs = new ListOfConidExchangePairs();
      int index = 0;

      while(index < rows.size()) {
         Instrument2 instrument = IndexRowList.rowAt(rows, index)
            .getInstrument();
         if (!bypass) {
            // A row without an instrument is left out of the saved list.
            if (instrument != null) {
               pairs.add(new ConidExchangePair(instrument));
            }

            ++index;
         }

         if (bypass) {
            break;
         }
      }

      return pairs;
   }

   public void refreshAll() {
      int index = 0;

      while(index < rows.size()) {
         IndexRowList.rowAt(rows, index).subscribe();
         ++index;
         if (IndexMeterManager.bypass) {
            break;
         }
      }

   }

   /**
    * Only the subscriptions stop. The rows stay in the list, so refreshAll can resubscribe them
    * after restore.
    */
   public void unsubscribeAll() {
      int index = 0;

      while(index < rows.size()) {
         IndexRowList.rowAt(rows, index).unsubscribe();
         ++index;
         if (IndexMeterManager.bypass) {
            break;
         }
      }

   }

   /**
    * Each row is disposed but stays in the list. The window listener calls this when the window is
    * closed.
    */
   public void disposeAll() {
      int index = 0;

      while(index < rows.size()) {
         IndexRowList.rowAt(rows, index).dispose();
         ++index;
         if (IndexMeterManager.bypass) {
            break;
         }
      }

   }
}
