package jclient;

/**
 * The session's trade settings: whether the trades of a combo show the details of its legs. Where
 * they are off, a combo's trade shows the detail that its text code names.
 */
public class TradeSettings {

    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
