package feature.rss.styled;

public class LinkSupplier {
}
