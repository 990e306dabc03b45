package feature.rss;

public class SelectorListener {
}
