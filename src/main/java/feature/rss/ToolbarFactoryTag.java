package feature.rss;

public class ToolbarFactoryTag {
}
