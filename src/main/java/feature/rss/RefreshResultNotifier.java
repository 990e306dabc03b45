package feature.rss;

public class RefreshResultNotifier {
}
