package feature.rss;

public class SeriesColors {
}
