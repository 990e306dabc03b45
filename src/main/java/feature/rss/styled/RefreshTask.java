package feature.rss.styled;

public class RefreshTask {
}
