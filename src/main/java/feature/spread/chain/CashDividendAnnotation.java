package feature.spread.chain;

import java.awt.Font;

import jclient.Instrument2;
import jclient.ItemList;

import trader.common.RowModel;

/**
 * A row of the chain panel, as the strategy installs it: it follows the panel's slider and shows
 * the contracts of its strategy.
 */
public interface CashDividendAnnotation
{
    /**
     * The slider's value, from 0 to 100.
     */
    void setValue(int value);

    /**
     * True when the row shows the contract with the code.
     */
    boolean isRowVisible(int code);

    boolean matchesRow(Instrument2 instrument);

    void setItemList(ItemList list);

    void setRowFont(Font font);

    void setRowModel(RowModel model);

    void setRowEnabled(boolean enabled);

    void setRowVisible(boolean visible);

    /**
     * Shows the values that the slider stored for the row again.
     */
    void refresh();

    /**
     * Goes back to the row's initial values.
     */
    void reset();

    /**
     * Called before the row is taken out of the panel.
     */
    void dispose();
}
