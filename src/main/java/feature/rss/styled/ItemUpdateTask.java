package feature.rss.styled;

public class ItemUpdateTask {
}
