package jmarketrules;

/**
 * How many decimals a price is shown with, by price range.
 */
public class DisplayIncrementRule {
    private final DisplayIncrement[] table;

    public DisplayIncrementRule(DisplayIncrement[] table) {
        this.table = table == null ? new DisplayIncrement[0] : table;
    }

    /** Decimals for the price: those of the last row whose low the price reaches; 2 with no rows. */
    public int getDecimals(double price) {
        int decimals = table.length > 0 ? table[0].getDecimals() : 2;
        double abs = Math.abs(price);
        for (int i = 0; i < table.length; i++) {
            if (abs >= table[i].getLowPrice()) {
                decimals = table[i].getDecimals();
            }
        }
        return decimals;
    }

    /** The most decimals any row shows. */
    public int getMaxDecimals() {
        int max = table.length > 0 ? 0 : 2;
        for (int i = 0; i < table.length; i++) {
            max = Math.max(max, table[i].getDecimals());
        }
        return max;
    }
}
