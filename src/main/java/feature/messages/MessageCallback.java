package feature.messages;

/**
 * Hears the answer to a message shown in a window of its own (MessageWindow), once the user has
 * closed the window.
 */
public interface MessageCallback {

    /** The option the user chose, as JOptionPane gives it; CLOSED_OPTION when the window was just closed. */
    void onAnswer(int option);
}
