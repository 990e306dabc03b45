package feature.rss.styled;

public class Message {
}
