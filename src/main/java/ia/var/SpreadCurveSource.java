package ia.var;

import var.PointList;
import var.ScanResult;

/**
 * Price source of a portfolio scan that reads the third extra curve of a contract's scan, the
 * spread curve.
 */
class SpreadCurveSource extends ExtCurveSource {
    final PortfolioPscan owner;

    SpreadCurveSource(PortfolioPscan outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    protected PointList getExtCurve(int conId) {
        ScanResult ps = getCurve(conId);
        // A missing scan gives null, which becomes Double.MAX_VALUE.
        return ps == null ? null : ps.getExtCurves()[2];
    }
}
