package feature.rss;

public class ThrottleTask {
}
