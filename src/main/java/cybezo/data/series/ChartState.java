package cybezo.data.series;

public class ChartState {
}
