package feature.rss.styled;

import feature.rss.Link;

import trader.common.tag.Tags;

/**
 * A supplier that the news view offers to pick news by: the text its entry shows, and which news
 * items it takes.
 */
public abstract class LinkSupplier {

    private final Tags tag;

    protected LinkSupplier(Tags tag) {
        this.tag = tag;
    }

    /** The kind of supplier, such as a link pattern. */
    public Tags getTag() {
        return tag;
    }

    /** The text of the supplier's entry. */
    public abstract String getPattern();

    /** Whether the news item comes from this supplier. */
    public abstract boolean matches(Link item);
}
