package feature.rss;

public class MenuCleanupTask {
}
