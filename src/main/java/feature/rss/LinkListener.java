package feature.rss;

/**
 * Told of news items added to a link table model, and when the model or its view must be shown
 * afresh.
 */
public interface LinkListener {

    void linksAdded(LinkList links);

    void linksAdded(TagLinkSet links);

    void refresh();

    /** The view was given another model; by default everything is shown afresh. */
    default void onViewChanged() {
        refresh();
    }
}
