package feature.rss;

/**
 * A feed made from a link pattern for one news tag; its entries are the tag's news.
 */
class TagFeed extends RssFeed {

    private final Tag tag;

    TagFeed(String url, Tag tag) {
        super(url, false);
        this.tag = tag;
    }

    Tag getTag() {
        return tag;
    }
}
