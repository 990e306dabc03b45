/*
 * Swing table that shows a QuoteTable's rows in a viewport sized to between one and five rows,
 * resized by a RowCountListener on the model. Keys reach the model as pending keys before normal
 * binding, so a typed letter can land in the symbol editor. It starts drags of the selected
 * instrument through an ExportSource handler and shows a trade popup menu built on first use. It
 * will not remove the only remaining row, and destroy releases the popup and the model listener.
 */
package trader.common.quote;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.event.TableModelListener;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;
import jclient.popup.TradePopupMenu;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionUtils;

import belvalio.IContentProvider;

import jtable.jtsrow.BaseRow;
import jtable.row.RowModel;

import veldaren.MouseMotionForwarder;
import veldaren.TableStyle;

import trader.common.action.PopupAction;
import trader.common.data.ExportSource;
import trader.common.data.PageLimit;
import trader.common.data.table.InstrumentMatcher;
import trader.common.data.table.PricedRow;
import trader.common.data.table.ProfilableColumnModel;
import trader.common.data.table.ProfilableTable;
import trader.common.hotkey.HotkeyHandler;

public class UnderlyingTable extends ProfilableTable implements PageLimit
{
   private static final String TABLE_TITLE = "Underlying Table";
   public static final int ROW_LIMIT = 5;
   public static final int SINGLE_ROW = 1;
   /**
    * Added as is to each row's offset in getRowY.
    */
   private static final int HEADER_OFFSET = 43;

   private final HotkeyHandler hotkeys;
   private final QuoteTable quoteTable;
   private final TableModelListener rowListener;
   /**
    * Set by init and disablePopup; the popup listener is notified whatever this value is.
    */
   private boolean popupEnabled = true;

   private PopupListener popupListener;

   public QuoteTable getQuoteTable()
   {
      return quoteTable;
   }

   public void setPopupListener(PopupListener listener)
   {
      popupListener = listener;
   }

   /**
    * Key strokes that the manager binds run their actions on this table; popup tells whether the
    * table shows its context menu.
    */
   public void init(HotkeyMgr mgr, HotkeyContext context, boolean popup)
   {
      installHotkeys(mgr, context);
      popupEnabled = popup;
   }

   void disablePopup()
   {
      popupEnabled = false;
   }

   public UnderlyingTable(AppContext context, QuoteTable quoteTable, ProfilableColumnModel handler, IContentProvider provider, Layout layout, HotkeyHandler hotkeys)
   {
      super(provider, layout, TABLE_TITLE, quoteTable, handler, TableStyle.STANDARD);

      this.quoteTable = quoteTable;
      this.hotkeys = hotkeys;

      addMouseMotionListener(new MouseMotionForwarder(new UnderlyingDragListener(this)));

      // The table starts with one visible row, and rowListener keeps the height in step with the
      // model after that.
      setRowLimit(SINGLE_ROW);

      rowListener = new RowCountListener(this);
      quoteTable.addTableModelListener(rowListener);
   }

   /**
    * Removes the row of the selected instrument. The last row is kept when it is the only one.
    */
   public void removeElement(SelectionItem item)
   {
      Instrument2 order = item.getInstrument();
      if (order == null)
         return;

      RowType row = quoteTable.findMatch(new InstrumentMatcher(order));
      int pos = quoteTable.indexOfRow(row);

      // The last row is removed only when other rows remain; for example, with one row at position
      // 0, nothing happens and no event fires.
      if ((pos == quoteTable.getRowCount() - 1))
      {
         int rows = quoteTable.getRowCount();

         if (rows <= 1)
            return;

         quoteTable.removeMatching((BaseRow)row);
      }
      else
      {
         quoteTable.removeMatching((BaseRow)row);
      }
      // The event reports the position that was found before removal.
      quoteTable.fireTableRowsDeleted(pos, pos);
   }

   @Override
   protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
   {
      // The key is recorded before the binding runs, so a letter that starts an edit can be put
      // into the editor by updateElements.
      quoteTable.setPendingKey(e);
      return super.processKeyBinding(ks, e, condition, pressed);
   }

   protected void startDrag(MouseEvent e)
   {
      TransferHandler handler = getTransferHandler();
      // A drag needs an ExportSource handler and a selected row inside the model's range;
      // otherwise nothing starts.
      if (!(handler instanceof ExportSource))
         return;
      ExportSource exportHandler = (ExportSource)handler;
      int row = getSelectedRow();
      RowModel model = (RowModel)getModel();
      if (row < 0 || row >= model.getRowCount())
         return;

      // The row's instrument is set as the drag source before the drag is exported as a copy.
      exportHandler.setDragSource(model.getRowAt(row).getInstrument());
      exportHandler.exportAsDrag(this, e, TransferHandler.COPY);
   }

   private PopupAction popupAction;
   @Override
   protected void onPopupTrigger(MouseEvent e)
   {
      // The listener hears every trigger, before the enabled and consumed checks run.
      if (popupListener != null)
         popupListener.onPopup(e);
      if (!popupEnabled)
         return;
      if (e.isConsumed())
         return;

      // The menu is built once, on first use, and kept; destroy releases it.
      if (popupAction == null)
         popupAction = TradePopupMenu.create(this, hotkeys, HotkeyContext.fromHotkey(hotkeys));
      if (popupAction == null)
         return;
      // No menu is shown when nothing of the action's selection type is selected.
      if (!SelectionUtils.hasSelection(getSelections(popupAction.getSelectionType())))
         return;
      popupAction.show(e);
   }

   public int getRowY(int row)
   {
      int rowH = getRowHeight();
      int rowM = getRowMargin();

      // Each row takes its height, its margin and one more pixel; for example, a height of 16, a
      // margin of 1 and row 2 give (16 + 1 + 1) * 2 + 43 = 79.
      return (rowH + rowM + 1) * row + HEADER_OFFSET;
   }

   @Override
   public void destroy()
   {
      super.destroy();

      if (popupAction != null)
         popupAction.release();

      // Stops resizing on model changes once the table is gone.
      quoteTable.removeTableModelListener(rowListener);
   }


   /**
    * Whether the row of the selected instrument may be removed; the only remaining row may not.
    */
   public boolean containsSelection(SelectionItem item)
   {
      Instrument2 order = item.getInstrument();
      if (order == null)
         return false;

      RowType row = quoteTable.findMatch(new InstrumentMatcher(order));
      int pos = quoteTable.indexOfRow(row);
      // Follows the same rule as removeElement, where the last row counts only when other rows
      // remain; for example, 3 rows with the match at 2 gives true, while 1 row at 0 gives false.
      boolean isLast = (pos == quoteTable.getRowCount() - 1);

      if (isLast)
      {
         int rows = quoteTable.getRowCount();

         if (rows <= 1)
            return false;
      }
      return true;
   }


   public void selectQuote(Instrument2 quote)
   {
      // A contract that is already shown is neither added again nor selected.
      if (!quoteTable.containsQuote(quote))
      {
         PricedRow row = quoteTable.addQuoteRow(quote);
         int pos = quoteTable.indexOfRow(row);
         // Extends the current selection instead of replacing it, and is skipped when the row has
         // no index.
         if (pos >= 0)
            addRowSelectionInterval(pos, pos);
      }
   }

   /** Shows the given number of rows without scrolling. */
   public void setRowLimit(int rows)
   {
      java.awt.Dimension size = getPreferredScrollableViewportSize();
      // The width is kept, and the height is rows times row height plus margin; for example, 3
      // rows of 16 with a margin of 1 give 51.
      setPreferredScrollableViewportSize(new java.awt.Dimension(size.width, rows * (getRowHeight() + getRowMargin())));
      revalidate();
   }

   /** Selects the row, where it exists, and scrolls it into view. */
   public void selectRowAt(int row)
   {
      if (row < 0 || row >= getRowCount())
         return;
      setRowSelectionInterval(row, row);
      scrollRectToVisible(getCellRect(row, 0, true));
   }

   /** Ends an edit in progress, keeping the value where it is accepted. */
   public void flush()
   {
      if (!isEditing())
         return;
      // When the editor rejects its value, the edit is cancelled so that editing still ends.
      if (!getCellEditor().stopCellEditing())
         getCellEditor().cancelCellEditing();
   }

   /** Gives the table the focus, with the first row selected where none is. */
   public void focusTable()
   {
      // An existing selection is kept; with no rows at all, selectRowAt does nothing.
      if (getSelectedRow() < 0)
         selectRowAt(0);
      requestFocus();
   }

   /** The model index of the column that gets the focus first: the underlying's column. */
   public int getFocusColumn()
   {
      return getUnderlyingColumnIndex();
   }

   /** Compact rows are just high enough for the font. */
   public void setCompact(boolean compact)
   {
      int fontHeight = getFontMetrics(getFont()).getHeight();
      // For example, a font height of 14 gives rows of 15 when compact and 18 otherwise.
      setRowHeight(fontHeight + (compact ? 1 : 4));
   }
}
