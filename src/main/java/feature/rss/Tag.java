package feature.rss;

public class Tag {
}
