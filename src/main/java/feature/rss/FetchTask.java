package feature.rss;

public class FetchTask {
}
