package belvalio.chart;
public class TwsChartAnnotation extends TwsChartMarker {
 public void setPosition(double x, double y) {}
 public double distanceTo(double x, double y) { return 0; }
}
