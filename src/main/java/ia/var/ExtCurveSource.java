package ia.var;

import var.PointList;
import var.ScanResult;

/** Price source that reads one of a contract's extra scan curves when
 *  its scan has them, and the plain scan otherwise. Returns
 *  Double.MAX_VALUE while the extra curves are not ready.
 */
public abstract class ExtCurveSource extends MarketCurveSource {
    protected abstract PointList getExtCurve(int conId);

    @Override
    public double priceAt(int conId, double shiftValue) {
        // A scan without extra curves falls back to the plain curve; a missing scan skips both
        // checks and goes to the extra curve.
        ScanResult ps = getCurve(conId);
        if (ps != null && !ps.hasExtPscan())
            return super.priceAt(conId, shiftValue);
        if (ps != null && !ps.extReady())
            return Double.MAX_VALUE;

        PointList ms = getExtCurve(conId);
        if (ms == null)
            return Double.MAX_VALUE;
        return ms.valueAt(shiftValue);
    }
}
