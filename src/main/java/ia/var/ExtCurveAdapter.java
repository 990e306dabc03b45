/*
 * Supplies a contract's first extra scan curve to ExtCurveSource, or null when the contract has no
 * scan.
 */
package ia.var;

import var.PointList;
import var.ScanResult;

class ExtCurveAdapter extends ExtCurveSource {
    final PortfolioPscan owner;

    ExtCurveAdapter(PortfolioPscan outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    protected PointList getExtCurve(int conId) {
        ScanResult ps = getCurve(conId);
        return ps == null ? null : ps.getExtCurves()[0];
    }
}
