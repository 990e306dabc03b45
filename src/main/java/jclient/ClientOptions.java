package jclient;

/**
 * The session's options for the rows it shows: whether executions take the price updates of
 * their contracts (an execution marked last never does).
 */
public class ClientOptions {

    private volatile boolean priceUpdateEnabled = true;

    public boolean isPriceUpdateEnabled() {
        return priceUpdateEnabled;
    }

    public void setPriceUpdateEnabled(boolean enabled) {
        priceUpdateEnabled = enabled;
    }

    private final Exercise exercise = new Exercise();

    /** Whether the session may send option exercise requests. */
    public Exercise getExercise() {
        return exercise;
    }

    /** The session allows option exercise requests once its logon tells it trades live. */
    public static class Exercise {
        private volatile boolean allowed;

        public boolean isAllowed() {
            return allowed;
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }
    }
}
