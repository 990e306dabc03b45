package feature.rss.styled;

public class LayoutListener {
}
