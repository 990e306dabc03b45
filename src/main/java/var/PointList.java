package var;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * The points of a price scan curve, kept in ascending x: x is the price of the underlying, y the
 * value at that price. Values between points are interpolated linearly; outside the curve the
 * nearest end value holds.
 */
public class PointList {
    private final ArrayList points = new ArrayList();

    public int size() {
        return points.size();
    }

    public Point2D get(int i) {
        return (Point2D) points.get(i);
    }

    /** Adds a point in its place by x; a point at an x already present replaces it. */
    public void addPoint(double x, double y) {
        int i = 0;
        while (i < points.size() && get(i).getX() < x) {
            i++;
        }
        if (i < points.size() && get(i).getX() == x) {
            points.set(i, new Point2D.Double(x, y));
        } else {
            points.add(i, new Point2D.Double(x, y));
        }
    }

    public void add(double x, double y) {
        addPoint(x, y);
    }

    public double getMinX() {
        return points.isEmpty() ? Double.MAX_VALUE : get(0).getX();
    }

    public double getMaxX() {
        return points.isEmpty() ? Double.MAX_VALUE : get(points.size() - 1).getX();
    }

    /** The value at x; Double.MAX_VALUE for an empty curve or x of Double.MAX_VALUE. */
    public double valueAt(double x) {
        int n = points.size();
        if (n == 0 || x == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        if (x <= get(0).getX()) {
            return get(0).getY();
        }
        if (x >= get(n - 1).getX()) {
            return get(n - 1).getY();
        }
        for (int i = 1; i < n; i++) {
            Point2D b = get(i);
            if (x <= b.getX()) {
                Point2D a = get(i - 1);
                double t = (x - a.getX()) / (b.getX() - a.getX());
                return a.getY() + t * (b.getY() - a.getY());
            }
        }
        return get(n - 1).getY();
    }

    /** The curve at n evenly spaced x from min to max. */
    public PointList resample(double min, double max, int n) {
        PointList result = new PointList();
        if (size() == 0) {
            return result;
        }
        for (int i = 0; i < n; i++) {
            double x = n == 1 ? min : min + (max - min) * i / (n - 1);
            result.addPoint(x, valueAt(x));
        }
        return result;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(get(i).getX()).append(':').append(get(i).getY());
        }
        return sb.toString();
    }
}
