package trader.order;

/**
 * A note the blotter sends with a copy of an order that it routes again.
 */
public class OrderNote implements RouteOptions {

    private final String text;

    /** A null text is taken as no note. */
    public OrderNote(String text) {
        this.text = text == null ? "" : text;
    }

    public String getNote() {
        return text;
    }

    public String toString() {
        return text;
    }
}
