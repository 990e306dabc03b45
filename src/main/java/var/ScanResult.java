package var;

/**
 * The price scan (TPS) of a contract: its value over a range of prices of its underlying, with up
 * to three extra curves (correlation, volatility and spread scenarios). A scan of an option
 * names its underlying; one of a stock, index or future is its own underlying.
 */
public class ScanResult {
    /** Number of extra curves. */
    public static final int EXT_CURVES = 3;

    protected PointList curve = new PointList();
    private PointList[] extCurves;
    private boolean extReady = true;
    private boolean hasExtPscan;

    private int conid = -1;
    private int underlyingConid = -1;
    private double currentPrice = Double.MAX_VALUE;
    private double multiplier = 1;
    private boolean valid = true;
    private boolean resolved;
    private boolean failed;
    private boolean portfolio;
    private boolean active;

    public ScanResult() {
    }

    /** An empty scan that {@link #add} sums the scans of a portfolio's positions into. */
    public ScanResult(boolean portfolio) {
        this.portfolio = portfolio;
    }

    /** A scan that is not valid, for the conid. */
    public static ScanResult invalid(int conid) {
        ScanResult result = new ScanResult();
        result.conid = conid;
        result.valid = false;
        result.resolved = true;
        return result;
    }

    /** The result of a conid whose scan could not be had. */
    public static ScanResult createFailed(Integer conid) {
        ScanResult result = invalid(conid.intValue());
        result.failed = true;
        return result;
    }

    // ---- identity

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public int getUnderlyingConid() {
        return underlyingConid;
    }

    public int getUnderlyingId() {
        return underlyingConid;
    }

    public void setUnderlyingConid(int underlyingConid) {
        this.underlyingConid = underlyingConid;
    }

    /** True when the scan is priced off another contract. */
    public boolean hasUnderlying() {
        return underlyingConid > 0 && underlyingConid != conid;
    }

    public boolean isPortfolio() {
        return portfolio;
    }

    // ---- state

    public boolean isValid() {
        return valid && !failed;
    }

    /** Sets whether the scan holds for its request; the scan is then resolved. */
    public void setValid(boolean valid) {
        this.valid = valid;
        this.resolved = true;
    }

    public boolean isFailed() {
        return failed;
    }

    /** True while the scan of an option still waits to be checked against its underlying. */
    public boolean needsResolving() {
        return hasUnderlying() && !resolved && !failed;
    }

    /** Called when the scan is stored: from then on its curve is used as it is. */
    public void onActivate() {
        active = true;
    }

    /** Called when the scan is stored and about to be handed out: fixes its current price. */
    public void onActivated() {
        if (currentPrice == Double.MAX_VALUE && curve.size() > 0) {
            currentPrice = curve.get(curve.size() / 2).getX();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public double getMultiplier() {
        return multiplier;
    }

    // ---- curves

    public PointList getPoints() {
        return curve;
    }

    public PointList getCurve() {
        return curve;
    }

    public PointList getPriceScan() {
        return curve;
    }

    public PointList[] getExtCurves() {
        return extCurves;
    }

    public PointList[] getExtScans() {
        return extCurves;
    }

    public void setExtCurves(PointList[] extCurves) {
        this.extCurves = extCurves;
    }

    public boolean extReady() {
        return extReady;
    }

    public void setExtReady(boolean extReady) {
        this.extReady = extReady;
    }

    public boolean hasExtPscan() {
        return hasExtPscan;
    }

    public void setHasExtPscan(boolean hasExtPscan) {
        this.hasExtPscan = hasExtPscan;
    }

    /** Lowest underlying price of the scan; Double.MAX_VALUE when it has no points. */
    public double getLowerBound() {
        return curve.getMinX();
    }

    public double getUpperBound() {
        return curve.getMaxX();
    }

    public double getMinTps() {
        return curve.getMinX();
    }

    public double getMaxTps() {
        return curve.getMaxX();
    }

    /**
     * The underlying price the scan is read at: the one set, else the middle point's, else
     * Double.MAX_VALUE.
     */
    public double getCurrentPrice() {
        if (currentPrice == Double.MAX_VALUE && curve.size() > 0) {
            return curve.get(curve.size() / 2).getX();
        }
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    /** The value of the contract at the current underlying price. */
    public double getPrice() {
        return curve.valueAt(getCurrentPrice());
    }

    /** The change of the value per unit of the underlying price, at the current price. */
    public double getDelta() {
        int n = curve.size();
        double p = getCurrentPrice();
        if (n < 2 || p == Double.MAX_VALUE) {
            return 0;
        }
        double h = (curve.getMaxX() - curve.getMinX()) / (2.0 * (n - 1));
        if (h <= 0) {
            return 0;
        }
        double lo = Math.max(curve.getMinX(), p - h);
        double hi = Math.min(curve.getMaxX(), p + h);
        return hi > lo ? (curve.valueAt(hi) - curve.valueAt(lo)) / (hi - lo) : 0;
    }

    /** The scan, with its extra curves, at n evenly spaced prices from min to max. */
    public ScanResult resample(double min, double max, int n) {
        ScanResult result = new ScanResult();
        result.conid = conid;
        result.underlyingConid = underlyingConid;
        result.currentPrice = currentPrice;
        result.multiplier = multiplier;
        result.valid = valid;
        result.resolved = resolved;
        result.failed = failed;
        result.extReady = extReady;
        result.hasExtPscan = hasExtPscan;
        result.curve = curve.resample(min, max, n);
        if (extCurves != null) {
            result.extCurves = new PointList[extCurves.length];
            for (int i = 0; i < extCurves.length; i++) {
                result.extCurves[i] = extCurves[i] == null ? null : extCurves[i].resample(min, max, n);
            }
        }
        return result;
    }

    /**
     * Adds the values of another scan to this one, point by point at this scan's prices (at the
     * other's prices while this one is empty), extra curves alike.
     */
    public void add(ScanResult other) {
        curve = sum(curve, other.curve);
        if (other.extCurves != null) {
            if (extCurves == null) {
                extCurves = new PointList[other.extCurves.length];
            }
            for (int i = 0; i < extCurves.length && i < other.extCurves.length; i++) {
                extCurves[i] = extCurves[i] == null ? sum(new PointList(), other.extCurves[i])
                        : other.extCurves[i] == null ? extCurves[i] : sum(extCurves[i], other.extCurves[i]);
            }
            hasExtPscan = true;
        }
        if (!other.isValid()) {
            valid = false;
        }
    }

    private static PointList sum(PointList a, PointList b) {
        PointList result = new PointList();
        if (b == null || b.size() == 0) {
            return a;
        }
        if (a.size() == 0) {
            for (int i = 0; i < b.size(); i++) {
                result.addPoint(b.get(i).getX(), b.get(i).getY());
            }
            return result;
        }
        for (int i = 0; i < a.size(); i++) {
            double x = a.get(i).getX();
            result.addPoint(x, a.get(i).getY() + b.valueAt(x));
        }
        return result;
    }

    public String toString() {
        return "TPS conid=" + conid + " und=" + underlyingConid + (failed ? " failed" : valid ? "" : " invalid")
                + " [" + curve + "]";
    }
}
