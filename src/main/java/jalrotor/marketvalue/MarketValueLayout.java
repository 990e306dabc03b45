/*
 * Named table layout for the market value columns. arrangeColumns repairs a loaded layout by
 * reordering the futures columns once and inserting any default column it lacks.
 */
package jalrotor.marketvalue;

import jtable.row.JtsTableLayout;

public class MarketValueLayout extends JtsTableLayout {
    public static final String LAYOUT_NAME = "MARKET_VALUE_LAYOUT";

    public String getLayoutName() {
        return LAYOUT_NAME;
    }

    public String getPackageName() {
        return "jalrotor.marketvalue";
    }


    /**
     * In a layout whose version is below 1, Futures_Pnl and futures options swap if P&L comes
     * after options: options at 5 and P&L at 6 become P&L at 5 and options at 6. The version then
     * becomes 1, so the swap runs only once.
     */
    public void arrangeColumns() {
        int futuresPnLIndex = -1;
        int futuresOptionIndex = -1;
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof MFuturesPnl)
                futuresPnLIndex = i;
            else if (get(i) instanceof MFuturesOptionValue)
                futuresOptionIndex = i;
        }
        if (futuresPnLIndex >= 0) {
            MFuturesPnl fp = (MFuturesPnl) get(futuresPnLIndex);
            if (fp.getVersion() < 1) {
                if (futuresPnLIndex > futuresOptionIndex) {
                    if (futuresOptionIndex >= 0) {
                        set(futuresPnLIndex, get(futuresOptionIndex));
                        set(futuresOptionIndex, fp);
                    }
                    fp.setVersion(1);
                }
                futuresPnLIndex = 0;
            } else {
                futuresPnLIndex = 0;
            }
        } else {
            futuresPnLIndex = 0;
        }
        // Insertion starts at 0, and each default column already present moves the position
        // forward. Missing columns therefore land after the present columns that come before them
        // in default order.
        int index = futuresPnLIndex;

        // The defaults are built afresh, so no column object is shared with another layout.
        for (MarketValueColumn mvc : (Iterable<MarketValueColumn>) MarketValueFactory.createLayout()) {
            if (findColumnByIndex(mvc.getFieldCode(), this) == null) {
                add(index, mvc);
            } else {
                index++;
            }
        }
    }


}
