package jalrorio;

import java.util.Comparator;

import elrelin.Contract;

/**
 * Order of the legs a smart leg loader collected: by symbol, then expiry, then exchange, with
 * SMART first among the exchanges, so a SMART leg is kept over a direct one with the same id.
 */
class SmartLegComparator implements Comparator {
    final SmartLegLoader loader;

    SmartLegComparator(SmartLegLoader loader) {
        this.loader = loader;
    }

    public int compare(Object o1, Object o2) {
        Contract a = (Contract) o1;
        Contract b = (Contract) o2;
        int c = compareText(a.getSymbol(), b.getSymbol());
        if (c != 0) return c;
        c = compareText(a.getExpiry(), b.getExpiry());
        if (c != 0) return c;
        boolean smartA = "SMART".equals(a.getExchange());
        boolean smartB = "SMART".equals(b.getExchange());
        if (smartA != smartB) return smartA ? -1 : 1;
        return compareText(a.getExchange(), b.getExchange());
    }

    private static int compareText(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
