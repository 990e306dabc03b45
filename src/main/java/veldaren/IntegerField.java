package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.NumberFormatter;

/**
 * A text field for a whole number between a minimum and a maximum. Each edit of the text is
 * parsed at once and becomes the value (see FormattedFieldSyncListener); listeners added with
 * addDocumentListener are told of an edit after the value has followed it.
 */
public class IntegerField extends JFormattedTextField {
    /** The listeners told of edits after the value is updated. */
    final EventListenerList documentListeners = new EventListenerList();

    private final int minimum;
    private final int maximum;
    private int intValue;
    private boolean updating = false;
    private ActionListener callback;

    public IntegerField() {
        this(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public IntegerField(final int minimum, final int maximum) {
        super(createFormatter(minimum, maximum));
        this.minimum = minimum;
        this.maximum = maximum;
        this.intValue = Math.max(minimum, Math.min(0, maximum));
        super.setValue(Integer.valueOf(intValue));
        getDocument().addDocumentListener(new FormattedFieldSyncListener(this));
    }

    private static NumberFormatter createFormatter(final int minimum, final int maximum) {
        final NumberFormat format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(false);
        final NumberFormatter formatter = new NumberFormatter(format);
        formatter.setValueClass(Integer.class);
        formatter.setMinimum(Integer.valueOf(minimum));
        formatter.setMaximum(Integer.valueOf(maximum));
        return formatter;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    /** The number the text holds. */
    public int getIntValue() {
        return intValue;
    }

    /** Shows the number, held to the bounds; the text is not parsed back while it changes. */
    public void setValue(final int value) {
        applyValue(value);
        final boolean wasUpdating = updating;
        updating = true;
        try {
            setText(Integer.toString(intValue));
        } finally {
            updating = wasUpdating;
        }
    }

    /** Tells the listener of each change of the value, with the new value as the command. */
    public void setCallback(final ActionListener listener) {
        callback = listener;
    }

    /** Takes the number typed, held to the bounds, without changing the text. */
    void applyValue(final int value) {
        final int old = intValue;
        intValue = Math.max(minimum, Math.min(maximum, value));
        if (intValue != old && callback != null) {
            callback.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, Integer.toString(intValue)));
        }
    }

    public void addDocumentListener(final DocumentListener listener) {
        documentListeners.add(DocumentListener.class, listener);
    }

    public void removeDocumentListener(final DocumentListener listener) {
        documentListeners.remove(DocumentListener.class, listener);
    }

    static boolean isUpdating(final IntegerField field) {
        return field.updating;
    }

    static void setUpdating(final IntegerField field, final boolean updating) {
        field.updating = updating;
    }
}
