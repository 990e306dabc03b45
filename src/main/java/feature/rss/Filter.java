package feature.rss;

public class Filter {
}
