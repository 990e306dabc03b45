package feature.rss;

public class TagHost {
}
