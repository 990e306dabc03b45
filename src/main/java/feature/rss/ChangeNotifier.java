package feature.rss;

public class ChangeNotifier {
}
