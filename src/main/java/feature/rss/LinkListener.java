package feature.rss;

public interface LinkListener {
}
