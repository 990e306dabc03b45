package jclient;

/**
 * The pair of ids that an order action is made for. A new one, and OrderActionHandler.UNSET_ID,
 * hold the unset value in both.
 */
public class DestinationComboHost {
    private final int firstId;
    private final int secondId;

    public DestinationComboHost() {
        this(OrderActionHandler.UNSET_VALUE, OrderActionHandler.UNSET_VALUE);
    }

    public DestinationComboHost(int firstId, int secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public int getFirstId() {
        return firstId;
    }

    public int getSecondId() {
        return secondId;
    }

    public String toString() {
        return firstId + "/" + secondId;
    }
}
