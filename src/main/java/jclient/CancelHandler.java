package jclient;

/**
 * Told when the user cancels the question it was posted with.
 */
public interface CancelHandler {

    void onCancel();
}
