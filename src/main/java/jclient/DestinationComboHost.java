package jclient;

/**
 * The location an order action is made for, named by two ids: the page and the row index on it.
 * A new one names no location; OrderActionHandler.UNSET_ID holds the unset value in both ids.
 */
public class DestinationComboHost extends Locator {

    public DestinationComboHost() {
        this(DEFAULT.getPageId(), DEFAULT.getIndex());
    }

    public DestinationComboHost(int firstId, int secondId) {
        super(firstId, secondId);
    }

    /** The location of a row: its page's id, the row itself, its index and whether it is linked. */
    public DestinationComboHost(int pageId, Object pageKey, int index, boolean linked) {
        super(pageId, pageKey, index, linked);
    }

    public int getFirstId() {
        return getPageId();
    }

    public int getSecondId() {
        return getIndex();
    }
}
