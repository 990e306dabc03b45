package norveza;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JTable;

/**
 * A cell dragged on the ladder: the table it was pressed in, its row and column, and the index of
 * the order picked in it. The transfer handler moves the cell's orders to the row it is dropped
 * on.
 */
public class ClickTraderTransferable
  implements Transferable
{
  /** The flavor of a ladder cell; it is handed on within the application only. */
  public static final DataFlavor FLAVOR = new DataFlavor(ClickTraderTransferable.class, "ClickTrader cell");

  private final JTable sourceTable;
  private final int row;
  private final int column;
  private final int orderIndex;

  public ClickTraderTransferable(JTable sourceTable, int row, int column, int orderIndex)
  {
    this.sourceTable = sourceTable;
    this.row = row;
    this.column = column;
    this.orderIndex = orderIndex;
  }

  public JTable getSourceTable() {
    return sourceTable;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }

  /** The index of the order picked in the dragged cell. */
  public int getOrderIndex() {
    return orderIndex;
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { FLAVOR };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return FLAVOR.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    if (!isDataFlavorSupported(flavor)) {
      throw new UnsupportedFlavorException(flavor);
    }
    return this;
  }
}
