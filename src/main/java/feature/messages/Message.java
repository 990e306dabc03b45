package feature.messages;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * The text of a message, filled with its arguments, and the yes/no question built from it.
 */
public class Message {

    public static final Message TOO_MANY_CONTRACTS = new Message("Too_many_contracts");

    private final String key;

    public Message(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return Language.get(key);
    }

    /** The text with {0}, {1}, ... replaced by the arguments. */
    public String fill(String[] args) {
        return Language.get(key, args);
    }

    /** Asks the question; true when the user answers yes. */
    public boolean confirm(String text) {
        return confirm(null, text);
    }

    public boolean confirm(Component parent, String text) {
        int answer = JOptionPane.showConfirmDialog(parent, text, Language.get("Confirm"),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        return answer == JOptionPane.YES_OPTION;
    }
}
