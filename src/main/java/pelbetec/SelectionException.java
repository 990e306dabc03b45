package pelbetec;

/**
 * Thrown when a hotkey action cannot run on the current selection: nothing is selected, or an
 * item does not fit the action.
 */
public class SelectionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SelectionException(String message) {
        super(message);
    }

    /**
     * An item of the selection was rejected by the action's filter.
     */
    public static SelectionException create() {
        return new SelectionException("selection does not match the action");
    }

    public static SelectionException invalidOrder() {
        return new SelectionException("invalid order in selection");
    }

    public static SelectionException noSelection() {
        return new SelectionException("nothing selected");
    }
}
