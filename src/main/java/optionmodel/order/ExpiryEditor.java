package optionmodel.order;

/**
 * Holds the expiry typed for an option chain; the updater it hands out applies the expiry as it
 * stands when the update runs.
 */
public class ExpiryEditor {

    String expiry;

    public ExpiryEditor(String expiry) {
        this.expiry = expiry;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public ExpiryUpdater createUpdater() {
        return new ExpiryUpdater(this);
    }
}
