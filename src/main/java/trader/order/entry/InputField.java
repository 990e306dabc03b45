package trader.order.entry;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A text field of the order entry whose text counts once it is committed: entering the field
 * starts an edit, and Enter or leaving the field commits it. The listeners hear of each commit
 * that changed the value.
 */
public class InputField extends JTextField {

    private final List listeners = new ArrayList();
    private String value = "";
    private boolean editing;

    public InputField(int columns) {
        super(columns);
        addActionListener(new ActionForwarder(this));
        addFocusListener(new FocusHandler(this));
    }

    /** The committed text; what is typed counts only after the commit. */
    public String getValue() {
        return value;
    }

    /** Shows and commits the text without telling the listeners. */
    public void setValue(String value) {
        this.value = value == null ? "" : value;
        this.editing = false;
        setText(this.value);
    }

    public boolean isEditing() {
        return editing;
    }

    public void addChangeListener(ChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Starts an edit: the text is selected so that typing replaces it. */
    static void startEditing(InputField field) {
        field.editing = true;
        field.selectAll();
    }

    /** Ends the edit; a text that differs from the committed one becomes the value. */
    static void commit(InputField field) {
        field.editing = false;
        String text = field.getText() == null ? "" : field.getText();
        if (text.equals(field.value)) {
            return;
        }
        field.value = text;
        ChangeEvent event = new ChangeEvent(field);
        Object[] targets = field.listeners.toArray();
        for (int i = 0; i < targets.length; i++) {
            ((ChangeListener) targets[i]).stateChanged(event);
        }
    }
}
