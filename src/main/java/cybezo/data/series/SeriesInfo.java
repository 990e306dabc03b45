package cybezo.data.series;

public class SeriesInfo {
}
