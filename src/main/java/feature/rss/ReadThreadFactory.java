package feature.rss;

public class ReadThreadFactory {
}
