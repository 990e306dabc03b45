package jalrorio.strategy;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The orders in which the parameters of a stock and option strategy are shown: the option leg's
 * side and ratio alone, the stock leg's before them, or the option leg's first.
 */
public class ColumnSource {

    /** The option leg's parameters only: the legs are of one kind. */
    public static ArrayList getBaseColumns() {
        return new ArrayList(Arrays.asList(new String[] {
            StockOptionStrategy.OPTION_SIDE, StockOptionStrategy.OPTION_RATIO }));
    }

    /** The stock leg's parameters, then the option leg's: the legs are of two kinds. */
    public static ArrayList getExtendedColumns() {
        return new ArrayList(Arrays.asList(new String[] {
            StockOptionStrategy.STOCK_SIDE, StockOptionStrategy.STOCK_RATIO,
            StockOptionStrategy.OPTION_SIDE, StockOptionStrategy.OPTION_RATIO }));
    }

    /** The option leg's parameters, then the stock leg's. */
    public static ArrayList getDefaultColumns() {
        return new ArrayList(Arrays.asList(new String[] {
            StockOptionStrategy.OPTION_SIDE, StockOptionStrategy.OPTION_RATIO,
            StockOptionStrategy.STOCK_SIDE, StockOptionStrategy.STOCK_RATIO }));
    }
}
