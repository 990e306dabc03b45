package trader.common.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * The document of an entry field whose text is checked as a whole. The listeners are told after
 * each edit, and on refresh, whether the text is a valid value now.
 */
public abstract class FieldDocument extends FilteredDocument
{
    private final boolean required;

    private final List listeners = new ArrayList();

    private boolean valid;

    protected FieldDocument(int maxLength, boolean required)
    {
        super(maxLength, DocumentOptions.TRIMMED, false);
        this.required = required;
        this.valid = !required;
        addDocumentListener(new EditListener());
    }

    /** Whether a complete value is valid; an empty text is checked against required instead. */
    protected abstract boolean isValidValue(String text);

    public boolean isRequired()
    {
        return required;
    }

    public boolean isValid()
    {
        return valid;
    }

    public String getValueText()
    {
        try {
            return getText(0, getLength()).trim();
        } catch (BadLocationException e) {
            return "";
        }
    }

    /** Checks the text again; with notify the listeners hear of the result even when it did not change. */
    public void refresh(boolean notify)
    {
        String text = getValueText();
        boolean now = text.length() == 0 ? !required : isValidValue(text);
        boolean changed = now != valid;
        valid = now;
        if (changed || notify) {
            fireStateChanged();
        }
    }

    public void addChangeListener(ChangeListener l)
    {
        listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        listeners.remove(l);
    }

    private void fireStateChanged()
    {
        ChangeEvent e = new ChangeEvent(this);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ChangeListener) ls[i]).stateChanged(e);
        }
    }

    private class EditListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e)
        {
            refresh(false);
        }

        public void removeUpdate(DocumentEvent e)
        {
            refresh(false);
        }

        public void changedUpdate(DocumentEvent e)
        {
        }
    }
}
