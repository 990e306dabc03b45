package cybezo.data.series;

/**
 * The data of one chart series as the chart title sees it: a footnote, such as a remark on the
 * data source, or null.
 */
public interface SeriesData {

    String getFootnote();
}
