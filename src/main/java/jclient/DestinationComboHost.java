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

    public int getFirstId() {
        return getPageId();
    }

    public int getSecondId() {
        return getIndex();
    }
}
