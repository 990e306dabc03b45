package ia.var;

import var.PointList;
import var.ScanResult;

/** A scan result built from a position's scan curve and, optionally,
 *  its extra curves.
 */
public class ScanCurve extends ScanResult {

    /**
     * With null extremals setExtCurves is not called; buildCurveFor passes null when the extra
     * curves are not ready.
     */
    public ScanCurve(PointList parent, PointList[] extremals) {
        this.curve = parent;
        if (extremals != null) {
            this.setExtCurves(extremals);
        }
    }
}
