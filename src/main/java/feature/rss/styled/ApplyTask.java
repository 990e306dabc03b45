package feature.rss.styled;

public class ApplyTask {
}
