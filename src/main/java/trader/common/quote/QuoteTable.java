/*
 * Table model of quote rows, built as UnderlyingRow objects, with one combo editor that all rows
 * share for typing symbols. Its data source is a QuoteFilter, which resolves typed keys before
 * deferring to the base source. A letter typed on the table is held as pendingKey, is put into the
 * editor when the editor cell renders, and is cleared by EditorListener when editing ends. Layouts
 * with dynamic columns are observed; the observer follows the layout through setLayout and is
 * released on dispose.
 */
package trader.common.quote;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

import jalrotor.AccountSelection;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.EditState;
import jtable.basic.MiscCellEditor;
import jtable.jtsrow.BaseRow;
import jtable.layout.LayoutMode;

import veldaren.ComboEditor;
import veldaren.table.EditableComboBox;

import jutils.AdjustmentSettings;
import jutils.thread.DelayedTask;

import trader.common.ChainList;
import trader.common.ContractSelection;
import trader.common.data.table.DataSource;
import trader.common.data.table.IndexMatcher;
import trader.common.data.table.InstrumentMatcher;
import trader.common.data.table.PricedRow;
import trader.common.data.table.RowMatcher;
import trader.common.data.table.RowTableModel;
import trader.configuration.data.QuoteElement;
import trader.configuration.data.TraderConfig;

public class QuoteTable extends RowTableModel
{
   final TraderConfig config;

   /**
    * The combo's model and the MiscCellEditor wrapped around it are shared by every row, and
    * getCellEditor returns this same editor each time.
    */
   final ComboEditor cellEditorModel = new EditableComboBox();
   final MiscCellEditor miscEditor = new MiscCellEditor(cellEditorModel, true);

   /**
    * Wraps the base data source: getDataSource returns this wrapper, while baseFilter returns the
    * source the superclass holds.
    */
   private final DataSource filter = new QuoteFilter(this);
   private final Runnable refreshTask = new EditorUpdateTask(this);

   /**
    * First letter typed before an edit began. setPendingKey sets it, updateElements consumes it,
    * and EditorListener clears it.
    */
   KeyEvent pendingKey;
   private Observer layoutObserver;
   private AccountSelection account = AccountSelection.NONE;
   private boolean readOnly;

   @Override
   public DataSource getDataSource()
   {
      return filter;
   }

   DataSource baseFilter()
   {
      return super.getDataSource();
   }

   @Override
   public AccountSelection getAccount()
   {
      return account;
   }

   public QuoteTable(TraderConfig config)
   {
      this(config, config.getQuoteLayout());
   }

   public QuoteTable(TraderConfig config, Layout layout)
   {
      this(config, layout, null);
   }

   public QuoteTable(TraderConfig config, DataSource filter)
   {
      this(config, config.getQuoteLayout(), filter);
   }

   public QuoteTable(TraderConfig config, Layout layout, DataSource filter)
   {
      super(layout, filter, LayoutMode.STANDARD, true);

      this.config = config;
      // Removing the drop target stops drag and drop from landing in the editor's text component.
      cellEditorModel.getEditor().getEditorComponent().setDropTarget(null);
      miscEditor.addCellEditorListener(new EditorListener(this));

      // Only layouts with dynamic columns are observed, and their columns are brought up to date
      // at once.
      if (layout.hasDynamicColumns())
      {
         layoutObserver = new LayoutObserver(this);
         layout.registerObserver(layoutObserver);
         layout.updateColumns();
      }
   }

   public TableCellEditor getCellEditor()
   {
      // Schedules DelayedEditTask with a delay of 50, so it runs after this call has returned the
      // editor.
      DelayedTask.schedule(50, new DelayedEditTask(this));

      return miscEditor;
   }

   public void loadRows(ContractSelection query)
   {
      clearRows();

      for (int i = 0; i < query.count(); i++)
      {
         UnderlyingRow row = new UnderlyingRow(this, query.itemAt(i));
         insertRow(row, -1);
      }
      // A single real contract (not Instrument2.NONE) is linked in the configuration to the
      // editor's current value.
      if (query.count() == 1)
         if (query.itemAt(0) != Instrument2.NONE)
            config.linkSymbol(miscEditor.getCellEditorValue(), query.itemAt(0));
   }

   public void updateElements()
   {
      List elems = new ArrayList();

      // The combo offers only the elements whose toString form AdjustmentSettings allows.
      for (Object el : config.getQuoteElements().toArray())
      {
         String full = el.toString();

         if (AdjustmentSettings.isAllowed(full))
            elems.add((QuoteElement)el);
      }
      cellEditorModel.setItems(elems);
      // The text is reset first, then set again with the pending letter appended, if there is one;
      // for example, a pending 'q' leaves the editor reading "q". The key is consumed here, so it
      // is typed into the editor only once.
      String text = "";
      cellEditorModel.setText(text);
      if (pendingKey != null)
      {
         text += pendingKey.getKeyChar();
         pendingKey = null;
      }
      cellEditorModel.setText(text);
      // refreshTask runs later on the event dispatch thread, after the editor's content has been
      // set.
      SwingUtilities.invokeLater(refreshTask);
   }

   public void setPendingKey(KeyEvent pendingKey)
   {
      // Only the first key is kept until it is consumed; later keys and non-letters are ignored.
      if (this.pendingKey != null)
         return;
      if (Character.isLetter(pendingKey.getKeyChar()))
         this.pendingKey = pendingKey;
   }

   public ChainList collectQuotes()
   {
      ChainList list = new ChainList();
      for (int i=0; i < getRowCount(); i++)
         list.append(getRowAt(i).getOrder());
      return list;
   }

   public PricedRow addQuoteRow(Instrument2 order)
   {
      // A read-only table adds nothing and returns null.
      if (isLocked())
         return null;
      UnderlyingRow row = new UnderlyingRow(this, order);
      insertRow(row, -1);
      return row;
   }

   public void removeQuote(Instrument2 order)
   {
      InstrumentMatcher filter = new InstrumentMatcher(order);
      RowType row = findMatch(filter);
      // When no row shows the contract, nothing is removed and no event fires.
      if (row == null)
         return;
      int id = removeMatching((BaseRow)row);
      // The index is taken before removal, so the event names the row's former position.
      fireTableRowsDeleted(id, id);
   }

   public Instrument2 getQuoteAt(int index)
   {
      RowType row = findMatch(new IndexMatcher(index));
      return row == null ? null : row.getOrder();
   }

   public void insertQuoteAt(int index, Instrument2 order, int type)
   {
      UnderlyingRow row = new UnderlyingRow(this, order, type);
      replaceRow(row, index);
   }

   public void insertQuote(int index, Instrument2 order)
   {
      insertQuoteAt(index, order, 6);
   }

   public void clearRows()
   {
      // The count is taken before clearing, because afterwards it is zero; with 3 rows, the event
      // covers rows 0 to 2.
      int size = getRowCount();
      clearAll();
      // An empty table has no rows to report deleted.
      if (size > 0)
         fireTableRowsDeleted(0, size - 1);
   }

   /** The contracts of the rows, as a chain. */
   public ChainList getChain()
   {
      return collectQuotes();
   }

   public void setAccountSelection(AccountSelection account)
   {
      setAccount(account);
   }

   public void setAccount(AccountSelection account)
   {
      this.account = account;
      // If a view is listening, it is refreshed so the rows show the new account.
      EditState view = getView();
      if (view != null)
         view.refresh();
   }

   @Override
   public void setLayout(Layout layout)
   {
      // Setting the same layout again does nothing, so its observer is never registered twice.
      if(getLayout() == layout)
         return;

      // The observer leaves the old layout before the switch. It is created at most once and
      // reused for any later dynamic layout.
      if(getLayout() != null)
         getLayout().unregisterObserver(layoutObserver);
      super.setLayout(layout);
      if(getLayout() != null && getLayout().hasDynamicColumns())
      {
         if (layoutObserver == null)
            layoutObserver = new LayoutObserver(this);
         getLayout().registerObserver(layoutObserver);
      }
      // Rows are refreshed later on the event dispatch thread, after the switch has completed.
      SwingUtilities.invokeLater(new RowRefreshTask(this));
   }

   void refreshRows()
   {
      // Static layouts need no column update and no underlying refresh.
      if(!getLayout().hasDynamicColumns())
         return;
      getLayout().updateColumns();
      int rows = getRowCount();
      for (int i = rows - 1; i >= 0;i--)
      {
         RowType row = getRowAt(i);
         // Only UnderlyingRow rows have an underlying to refresh; any other row is skipped.
         if (!(row instanceof UnderlyingRow))
            continue;
         ((UnderlyingRow) row).refreshUnderlying();
      }
   }

   @Override
   public void dispose()
   {
      // The observer is released before the model itself is disposed.
      if(getLayout() != null)
         getLayout().unregisterObserver(layoutObserver);
      super.dispose();
   }

   public boolean containsQuote(Instrument2 quote)
   {
      return findMatch(new InstrumentMatcher(quote)) != null;
   }

   /** Removes and releases every row without telling the listeners. */
   void clearAll()
   {
      // Going from the last index down keeps each remaining index valid while rows are removed.
      for (int i = getRowCount() - 1; i >= 0; i--)
         releaseRowAt(i);
   }

   /** Removes and releases the row without telling the listeners; its former index, or -1. */
   int removeMatching(BaseRow row)
   {
      // The index is looked up before the row is released, so it can still be returned.
      int index = indexOfRow(row);
      releaseRowAt(index);
      return index;
   }

   /** Whether a row shows the contract with the code (Instrument2.getId()). */
   public boolean isRowVisible(int code)
   {
      for (int i = 0; i < getRowCount(); i++)
      {
         RowType row = getRowAt(i);
         // Null rows and rows with a null contract are skipped instead of compared.
         if (row != null && row.getOrder() != null && row.getOrder().getId() == code)
            return true;
      }
      return false;
   }

   /** The first row the matcher picks, or null. */
   public RowType findMatch(RowMatcher matcher)
   {
      return findRow(matcher);
   }

   /** A read-only table takes no new quote rows. */
   public void setReadOnly(boolean readOnly)
   {
      this.readOnly = readOnly;
   }

   public boolean isLocked()
   {
      return readOnly;
   }

   /** The table that shows this model (it listens to the model), or null while none does. */
   public EditState getView()
   {
      TableModelListener[] listeners = getTableModelListeners();
      for (int i = 0; i < listeners.length; i++)
      {
         // The first listener that is an EditState is returned.
         if (listeners[i] instanceof EditState)
            return (EditState) listeners[i];
      }
      return null;
   }
}
