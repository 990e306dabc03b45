package feature.rss;

public class RefreshTimerTask {
}
