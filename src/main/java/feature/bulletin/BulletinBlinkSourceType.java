package feature.bulletin;

/**
 * A place that blinks while it has bulletins the user has not looked at; acting on it stops the
 * blinking.
 */
public enum BulletinBlinkSourceType {
    TRADER,
    SLB;

    private volatile boolean pending;

    /** A bulletin for this source arrived. */
    public void raise() {
        pending = true;
    }

    /** The user acted on the source, so it stops blinking: the session's windows are told. */
    public void onAction() {
        pending = false;
        jclient.AppContext.getInstance().getBulletinManager().sourceActed(this);
    }

    public boolean shouldBlink() {
        return pending;
    }
}
