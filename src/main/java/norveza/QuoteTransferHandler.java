/*
 * Drag-and-drop handler for a quote panel. Dropped instruments or rows select the first one's
 * contract in the panel. A drag from an underlying table exports the item last set with
 * setSelectedItem in the book-trader hotkey context. The stored item is cleared when any export
 * ends, so each new drag needs a fresh setSelectedItem call.
 */
package norveza;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

import jclient.Instrument2;
import jclient.RowType;

import pelbetec.selection.HotkeyContext;

import jtable.jtsrow.TableRow;

import trader.common.data.ExportSource;
import trader.common.data.InstrumentTransferHandler;
import trader.common.data.SelectionTransferable;
import trader.common.quote.QuotePanel;
import trader.common.quote.UnderlyingTable;

public class QuoteTransferHandler extends InstrumentTransferHandler implements ExportSource
{
  private QuotePanel quoteSource;
  private Instrument2 selectedItem;
  
  public QuoteTransferHandler(QuotePanel quotepanel)
  {
    super(quotepanel.getClient());
    quoteSource = quotepanel;
  }
  
  @Override
  protected void importInstruments(JComponent dest,
      Instrument2[] sources, HotkeyContext context)
  {
    quoteSource.selectContract(sources[0]);
  }
  
  @Override
  protected void importRows(JComponent c, RowType[] values)
  {
    quoteSource.selectContract(values[0].getInstrument());
  }
  
  public void setSelectedItem(Instrument2 contract)
  {
    selectedItem = contract;
  }
  
  @Override
  protected Transferable createTransferable(JComponent c)
  {
    // Returns null, starting no drag, for other components or when no item has been set.
    return c instanceof UnderlyingTable && selectedItem != null
        ? new SelectionTransferable(selectedItem, HotkeyContext.bookTrader) : null;
  }
  
  @Override
  public int getSourceActions(JComponent c)
  {
    // Offers both copy and move (1 | 2).
    return 3;
  }
  
  @Override
  protected void exportDone(JComponent source, Transferable data, int action)
  {
    selectedItem = null;
  }
  
  @Override
  public HotkeyContext getContext(TableRow col)
  {
    return HotkeyContext.bookTraderQuoteTable;
  }
}
