package feature.rss;

/**
 * Options of a refresh run: when enabled, every feed read posts a change notice, not only the
 * last one of the run. Off unless set.
 */
class RefreshOptions {

    private volatile boolean enabled;

    boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
