/*
 * Builds a portfolio scan from the root's children by passing each child through four
 * ContractVarCache instances. The caches share one tree but read from different sources: market
 * curves, the first extra curve, volatility and spread. buildCurveFor shifts a child's scan and
 * extra curves so they read zero at the contract's current price. computePscan narrows the child
 * ranges to their common overlap, resamples each child onto one grid and adds them up. refresh
 * keeps all four caches in step.
 */
package ia.var;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import brabeto.IaServices;
import jutils.AdjustmentSettings;
import var.PointList;
import var.ScanResult;

/** Builds a portfolio-level scan from the scans of the root node's
 *  children.
 */
public class PortfolioPscan {

    /**
     * The results of corrCalc, volCalc and spreadCalc fill extra-curve slots 0, 1 and 2 in
     * buildCurveFor, so this order and the slot order go together.
     */
    private final ContractVarCache priceCalc;
    private final ContractVarCache corrCalc;
    private final ContractVarCache volCalc;
    private final ContractVarCache spreadCalc;
    private final PositionTree tree;

    /**
     * Every kept child scan is resampled onto this many points between the common minTps and
     * maxTps before being added.
     */
    private static final int GRID_POINTS = 21;

    private final MarketCurveSource marketSource = new MarketCurveSource();

    public PortfolioPscan(PositionTree tree) {
        this.tree     = tree;
        this.priceCalc  = new ContractVarCache(tree, marketSource);
        this.corrCalc   = new ContractVarCache(tree, new ExtCurveAdapter(this));
        this.volCalc    = new ContractVarCache(tree, new VolatilityCurveSource(this));
        this.spreadCalc = new ContractVarCache(tree, new SpreadCurveSource(this));
    }

    public void refresh(Integer conId) {
        priceCalc.markDirty(conId);
        corrCalc.markDirty(conId);
        volCalc.markDirty(conId);
        spreadCalc.markDirty(conId);
    }

    public ScanResult computePscan() {
        ScanResult port = new ScanResult(true);
        Set rootChildren = tree.getRootChildren();

        // maxTps only falls and minTps only rises, so they end as the overlap of all child ranges;
        // children [80,120] and [90,130] give minTps 90 and maxTps 120.
        double maxTps = Double.MAX_VALUE;
        double minTps = 1 - Double.MAX_VALUE;
        boolean allReady = true;
        LinkedList rows = new LinkedList();

        int maxConId = -1;
        int minConId = -1;

        for (Iterator it = rootChildren.iterator(); it.hasNext();) {
            PositionNode child = (PositionNode) it.next();
            Integer conId = child.getId();
            // nodes without any position in the model are left out
            if (tree.isAllowed(child)) {
                continue;
            }
            ScanResult ps = buildCurveFor(child);

            // The mark price factory answers Double.MAX_VALUE when it has no price.
            double td = IaServices.getInstance().getTpsMarkPriceFactory().getMarkPriceOrMax(conId.intValue());
            int cmp;
            if (td != Double.MAX_VALUE) {
                ps.setCurrentPrice(td);
                cmp = maxTps > ps.getMaxTps() ? 1 : (maxTps == ps.getMaxTps() ? 0 : -1);
            }
            else {
                // no current price: flagged nodes use the scan's own current price
                if (child.isFlagged()) {
                    td = ps.getCurrentPrice();
                }
                // An unflagged child keeps MAX_VALUE as its current price here.
                ps.setCurrentPrice(td);
                cmp = maxTps > ps.getMaxTps() ? 1 : (maxTps == ps.getMaxTps() ? 0 : -1);
            }

            if (cmp > 0) {
                maxTps = ps.getMaxTps();
                maxConId = conId.intValue();
            }
            cmp = minTps < ps.getMinTps() ? -1 : (minTps == ps.getMinTps() ? 0 : 1);
            if (cmp < 0) {
                minTps = ps.getMinTps();
                minConId = conId.intValue();
            }

            // Once the overlap is empty the loop stops: [80,100] then [110,130] leaves maxTps 100
            // below minTps 110, and the whole scan comes back invalid.
            cmp = maxTps < minTps ? -1 : (maxTps == minTps ? 0 : 1);
            if (cmp < 0) {
                allReady = false;
                AdjustmentSettings.log("Cannot get portfolio pricescan as pricescan range doesn't " +
                                   "overlap.  maxTps " + maxConId + "=" + maxTps + " minTps " + minConId + "=" + minTps);
                break;
            }
            rows.add(ps);
        }

        // maxTps stays MAX_VALUE when no kept child lowered it, so skipping every child also gives
        // an invalid scan with id -1.
        if (!allReady || (maxTps == Double.MAX_VALUE) || rows.size() == 0) {
            ScanResult empty = ScanResult.invalid(-1);
            return empty;
        }

        for (Iterator it = rows.iterator(); it.hasNext();) {
            ScanResult psChild = (ScanResult) it.next();
            port.add(psChild.resample(minTps, maxTps, GRID_POINTS));
            // One child without ready extra curves marks the whole portfolio's extra curves as not
            // ready.
            if (!psChild.extReady()) {
                port.setExtReady(false);
            }
        }

        return port;
    }

    private ScanResult buildCurveFor(PositionNode child) {
        PointList[] cachedItms = new PointList[3];
        Integer ic = child.getId();
        double tpsCurrentPrice = IaServices.getInstance().getTpsMarkPriceFactory().getMarkPriceOrMax(ic.intValue());
        PointList tspcg = priceCalc.getVarResult(child);
        cachedItms[0] = corrCalc.getVarResult(child);
        cachedItms[1] = volCalc.getVarResult(child);
        cachedItms[2] = spreadCalc.getVarResult(child);

        // no current price: flagged nodes take the x of the scan's middle point
        if (tpsCurrentPrice == Double.MAX_VALUE) {
            if (child.isFlagged()) {
                int n = tspcg.size();
                if (n > 0) {
                    // With five points this takes index 2, the middle x; an empty scan leaves the
                    // price unchanged.
                    tpsCurrentPrice = tspcg.get(tspcg.size() / 2).getX();
                }
            }
        }
        // The price is replaced by the scan's value at that price, which becomes the offset
        // removed from every point below; a scan value of 7 there turns a point of 10 into 3.
        tpsCurrentPrice = tspcg.valueAt(tpsCurrentPrice);

        final double fTpsCurrentPrice = tpsCurrentPrice;

        // shift every scan point so the scan is zero at the current price
        PointList ps = new PointList();
        for (int i = 0; i < tspcg.size(); i++) {
            ps.add(tspcg.get(i).getX(), tspcg.get(i).getY() - fTpsCurrentPrice);
        }

        // same shift for the extra curves; an empty curve or an unset point
        // marks them as not ready
        boolean allReady = true;
        // A failure in any curve stops both loops, so the shifted curves built so far are dropped
        // and the child gets no extra curves.
        PointList[] cachedItms12 = new PointList[cachedItms.length];
        for (int i = 0; i < cachedItms.length; i++) {
            cachedItms12[i] = new PointList();
            if (cachedItms[i].size() == 0) {
                allReady = false;
            }
            for (int j = 0; j < cachedItms[i].size(); j++) {
                final double ptx = cachedItms[i].get(j).getX();
                final double pty = cachedItms[i].get(j).getY();
                if (pty == Double.MAX_VALUE) {
                    allReady = false;
                    break;
                }
                cachedItms12[i].add(ptx, pty - fTpsCurrentPrice);
            }
            if (!allReady) break;
        }

        ScanResult ret;
        // Both flags follow allReady, so ExtCurveSource reads extra curves only from a fully built
        // set and otherwise falls back to the plain scan.
        if (allReady) {
            ret = new ScanCurve(ps, cachedItms12);
            ret.setExtReady(true);
            ret.setHasExtPscan(true);
        } else {
            ret = new ScanCurve(ps, null);
            ret.setHasExtPscan(false);
            ret.setExtReady(false);
        }
        return ret;
    }

    /**
     * An unknown id yields an invalid scan carrying that id; -1 resolves to the root node itself.
     */
    public ScanResult curveFor(int conid) {
        PositionNode node = tree.getNode(conid);
        return (node != null) ? buildCurveFor(node) : ScanResult.invalid(conid);
    }
}
