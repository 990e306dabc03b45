package jalrorio;

import jclient.Instrument2;

/**
 * Tells whether an order's contract is the instrument of a position.
 */
public class PositionMatcher {

    /**
     * Contracts with ids match by id. Without ids, symbol, security type and currency must all be
     * equal. A null on either side matches nothing.
     */
    public static boolean matches(Instrument2 position, Instrument2 contract) {
        if (position == null || contract == null) {
            return false;
        }
        if (position.getConid() > 0 && contract.getConid() > 0) {
            return position.getConid() == contract.getConid();
        }
        return same(position.getSymbol(), contract.getSymbol())
                && same(position.getSecTypeCode(), contract.getSecTypeCode())
                && same(position.getCurrency(), contract.getCurrency());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
