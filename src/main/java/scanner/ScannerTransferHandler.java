/*
 * Supports dragging out of the scanner table but never dropping into it. The ECs of the selected
 * rows are gathered into a ResolvedSelection that is offered only for copying, and canImport
 * rejects every import.
 */
package scanner;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.AbstractRowType;
import jclient.Instrument2;
import jclient.RowType;

import pelbetec.selection.HotkeyContext;

import jutils.AdjustmentSettings;

import trader.common.ChainList;

/** Transfer handler of the scanner table */
public class ScannerTransferHandler extends TransferHandler
{
  /**
   * Create data for DnD execution from the ECs of the selected rows.
   */
  @Override
  protected Transferable createTransferable( JComponent pane)
  {
    if (!(pane instanceof ScannerTable))
    {
      return null;
    }
    ScannerTable table = (ScannerTable)pane;
    int[] selRows = table.getSelectedRows();
    if (selRows.length == 0)
    {
      AdjustmentSettings.logError( "No valid row selected");
      return null;
    }
    ChainList sourceECs = new ChainList();
    Instrument2[] resolvedECs = new Instrument2[0];
    // One bad row cancels the whole transfer: a row that is not an AbstractRowType, or any
    // IndicatorRow, returns null, while a row without an EC is only logged and skipped.
    for ( int i = 0; i < selRows.length; i++)
    {
      RowType rowType = table.page().getRowAt( selRows[i]);
      if ( !(rowType instanceof AbstractRowType))
      {
        AdjustmentSettings.logError( "Empty row selected");
        return null;
      }
      // indicator rows cannot be transferred
      if (rowType instanceof IndicatorRow)
      {
        return null;
      }
      Instrument2 ec = ((AbstractRowType)rowType).getOrder();
      if (ec != null)
      {
        sourceECs.add( ec);
      }
      else
      {
        AdjustmentSettings.logError( "No valid EC");
      }
    }
    // If every selected row lacked an EC, for example two rows both without orders, the array is
    // empty and no transfer is created.
    resolvedECs = sourceECs.toArray();
    if (resolvedECs.length == 0)
    {
      return null;
    }
    // Combos in the selection are resolved lazily, when the transfer data is first read.
    return new ResolvedSelection( resolvedECs, HotkeyContext.nonTradingPage);
  }

  @Override
  public int getSourceActions( JComponent c)
  {
    return TransferHandler.COPY;
  }

  @Override
  public boolean canImport( JComponent pane, DataFlavor[] flavors)
  {
    return false;
  }
}
