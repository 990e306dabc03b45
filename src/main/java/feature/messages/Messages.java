package feature.messages;

/**
 * A message that the user may be shown in a dialog. Unless it is always shown, the user can tick
 * "do not show again"; the message is pending from the time it is shown until its dialog closes.
 */
public class Messages {

    private final String key;
    private final boolean alwaysShown;
    private boolean show = true;
    private boolean pending;

    public Messages(String key, boolean alwaysShown) {
        this.key = key;
        this.alwaysShown = alwaysShown;
    }

    /** The language key of the message text. */
    public String getKey() {
        return key;
    }

    public boolean isAlwaysShown() {
        return alwaysShown;
    }

    /** Whether the dialog of the message is to be shown; an always shown message always is. */
    public synchronized boolean shouldShow() {
        return alwaysShown || show;
    }

    public synchronized void setShow(boolean show) {
        this.show = show;
    }

    /** Marks the message as shown and waiting for its dialog to close. */
    public synchronized void dialogOpened() {
        pending = true;
    }

    public synchronized void dialogClosed() {
        pending = false;
    }

    public synchronized boolean isPending() {
        return pending;
    }
}
