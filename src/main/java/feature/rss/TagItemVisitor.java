package feature.rss;

public class TagItemVisitor {
}
