package ia.var;

import var.PointList;
import var.ScanResult;

/**
 * Price source of a portfolio scan that reads the second extra curve of a contract's scan, the
 * volatility curve.
 */
class VolatilityCurveSource extends ExtCurveSource {
    final PortfolioPscan owner;

    VolatilityCurveSource(PortfolioPscan outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    protected PointList getExtCurve(int conId) {
        ScanResult ps = getCurve(conId);
        // A missing scan gives null, which becomes Double.MAX_VALUE.
        return ps == null ? null : ps.getExtCurves()[1];
    }
}
