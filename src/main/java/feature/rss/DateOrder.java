package feature.rss;

public class DateOrder {
}
