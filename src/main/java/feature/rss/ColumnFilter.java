package feature.rss;

public class ColumnFilter {
}
