package cybezo.data.series;

public class SeriesData {
}
