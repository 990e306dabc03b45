package feature.rss;

public class JobListener {
}
