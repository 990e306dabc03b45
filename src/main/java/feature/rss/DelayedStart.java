package feature.rss;

public class DelayedStart {
}
