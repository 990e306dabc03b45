package trader.alert.table.condition;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.RowType;

import jutils.AdjustmentSettings;

import trader.common.data.OrderFlavors;

/**
 * Takes rows dragged onto a condition table: each row with a contract becomes a new condition on
 * that contract.
 */
public class ConditionTransferHandler extends TransferHandler {

    private final ConditionTable table;
    /** The owner of the table; the model tells it of each condition added. */
    private final ConditionCallback callback;

    public ConditionTransferHandler(ConditionTable table, ConditionCallback callback) {
        this.table = table;
        this.callback = callback;
    }

    public boolean canImport(JComponent component, DataFlavor[] flavors) {
        return Arrays.asList(flavors).contains(OrderFlavors.ORDER_ROWS);
    }

    public boolean importData(JComponent component, Transferable object) {
        if (!object.isDataFlavorSupported(OrderFlavors.ORDER_ROWS)) {
            return false;
        }
        try {
            RowType[] rows = (RowType[]) object.getTransferData(OrderFlavors.ORDER_ROWS);
            boolean added = false;
            for (int i = 0; i < rows.length; i++) {
                String symbol = rows[i] == null ? null : rows[i].getSymbol();
                if (symbol != null && symbol.length() > 0) {
                    table.getConditionModel().addCondition(symbol);
                    added = true;
                }
            }
            return added;
        } catch (Exception ex) {
            AdjustmentSettings.error(ex);
            return false;
        }
    }
}
