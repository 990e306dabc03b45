/*
 * Prices contracts by evaluating their scan curves, which come from the TpsManager singleton.
 * Double.MAX_VALUE means "no price" and passes straight through: getPrice feeds the scan's current
 * price into priceAt, so a missing scan, a missing current price or an invalid scan all give
 * MAX_VALUE.
 */
package ia.var;

import var.ScanResult;
import var.TpsManager;

public class MarketCurveSource implements PriceSource {
    private TpsManager source;

    public MarketCurveSource() {
        source = TpsManager.getInstance();
    }

    public double getPrice(int conId) {
        return priceAt(conId, getCurrentPrice(conId));
    }

    public double priceAt(int conId, double shiftValue) {
        if (shiftValue == Double.MAX_VALUE)
            return Double.MAX_VALUE;
        ScanResult ps = getCurve(conId);
        if (ps == null)
            return Double.MAX_VALUE;
        if (!ps.isValid())
            return Double.MAX_VALUE;
        return ps.getCurve().valueAt(shiftValue);
    }

    /**
     * Delta falls back to 0.0 rather than MAX_VALUE, so a contract without a scan adds no delta.
     */
    public double getDelta(int conId) {
        ScanResult ps = getCurve(conId);
        if (ps == null)
            return 0.0D;
        return ps.getDelta();
    }

    public double getCurrentPrice(int conId) {
        ScanResult ps = getCurve(conId);
        if (ps == null)
            return Double.MAX_VALUE;
        else
            return ps.getCurrentPrice();
    }

    /**
     * The multiplier of the contract's scan; 0.0 without a scan, so the position adds no value.
     */
    public double getFallbackWeight(int conId) {
        ScanResult ps = getCurve(conId);
        if (ps == null)
            return 0.0D;
        return ps.getMultiplier();
    }

    /**
     * Subclasses call this hook to reach the same scan lookup.
     */
    protected ScanResult getCurve(int conId) {
        return source.getTps(conId);
    }
}
