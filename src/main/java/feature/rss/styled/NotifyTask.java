package feature.rss.styled;

public class NotifyTask {
}
