package cybezo.data.series;

public class SeriesEntry {
}
