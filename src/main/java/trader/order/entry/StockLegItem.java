package trader.order.entry;

import ji18n.Language;

/**
 * An item of the stock leg combo of the cross panel: which leg of the combo the stock leg is, by
 * its leg code ('1' or '2'; '0' stands for no stock leg and has no item).
 */
public class StockLegItem {
    public static final StockLegItem FIRST = new StockLegItem('1', "First_Leg");
    public static final StockLegItem SECOND = new StockLegItem('2', "Second_Leg");

    private final char code;
    private final String key;

    private StockLegItem(char code, String key) {
        this.code = code;
        this.key = key;
    }

    public char getCode() {
        return code;
    }

    /** The item of the code, or null for '0' and any code that is no leg. */
    public static StockLegItem fromCode(char code) {
        if (code == FIRST.code) return FIRST;
        if (code == SECOND.code) return SECOND;
        return null;
    }

    @Override
    public String toString() {
        return Language.get(key);
    }
}
