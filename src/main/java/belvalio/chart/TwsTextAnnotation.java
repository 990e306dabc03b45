package belvalio.chart;

public class TwsTextAnnotation {
}
