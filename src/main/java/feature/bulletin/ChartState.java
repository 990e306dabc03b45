package feature.bulletin;

public class ChartState {
}
