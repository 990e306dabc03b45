package feature.dividends;

import java.util.ArrayList;
import java.util.List;

/**
 * The dividends of a contract in date order.
 */
public class DividendList {
    private final List<Dividend> dividends = new ArrayList<Dividend>();

    /**
     * Inserts by ex-date; dividends without a readable date go last.
     */
    public void add(Dividend dividend) {
        int i = dividends.size();
        if (dividend.getExpiry() != null) {
            while (i > 0 && (dividends.get(i - 1).getExpiry() == null
                    || dividends.get(i - 1).getExpiry().isAfter(dividend.getExpiry()))) {
                i--;
            }
        }
        dividends.add(i, dividend);
    }

    public int size() {
        return dividends.size();
    }

    public Dividend get(int index) {
        return dividends.get(index);
    }
}
