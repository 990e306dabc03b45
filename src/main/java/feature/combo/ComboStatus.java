package feature.combo;

import jclient.ViewHost;

/**
 * Where a combo panel reports the progress of its orders: messages, errors and warnings for the
 * user, and when its buttons may be used again.
 */
public interface ComboStatus {

    /**
     * Shows a message; done tells whether the action it reports has finished.
     */
    public void showMessage(String message, boolean done);

    public void showError(String message);

    public void showWarning(String message);

    public void enableButtons();

    /**
     * True while the action waits for quotes and has changed the panel's state.
     */
    public boolean isDirty();

    public ViewHost getSession();
}
