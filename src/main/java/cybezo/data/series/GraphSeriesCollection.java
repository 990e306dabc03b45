package cybezo.data.series;

public class GraphSeriesCollection {
}
