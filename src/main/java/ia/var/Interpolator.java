package ia.var;

import var.PointList;

/**
 * The grid of one node of a VaR tree: the sample prices (xs) and the values at them (ys). Values
 * between samples are interpolated linearly; outside the samples the nearest end value holds.
 */
class Interpolator {

  private double[] xs;
  private double[] ys;

  public double[] getXs() {
    return xs;
  }

  public void setXs(double[] xs) {
    this.xs = xs;
  }

  public double[] getYs() {
    return ys;
  }

  public void setYs(double[] ys) {
    this.ys = ys;
  }

  public void clear() {
    xs = null;
    ys = null;
  }

  /** The values at each of the given prices; null while samples or values are missing. */
  public double[] interpolateAll(double[] x) {
    if (xs == null || ys == null)
      return null;
    PointList curve = new PointList();
    for (int i = 0; i < xs.length && i < ys.length; i++) {
      curve.addPoint(xs[i], ys[i]);
    }
    double[] result = new double[x.length];
    for (int i = 0; i < x.length; i++) {
      result[i] = curve.valueAt(x[i]);
    }
    return result;
  }

  /** The samples moved by d; null while there are none. */
  public double[] shift(double d) {
    if (xs == null)
      return null;
    double[] result = new double[xs.length];
    for (int i = 0; i < xs.length; i++) {
      result[i] = xs[i] + d;
    }
    return result;
  }
}
