/*
 * Edits a table cell's date through a formatted field and a spinner popup that share one editor
 * instance. Getting the editor component loads the cell value into the field; the chooser writes
 * its date back into the same field. Stopping the edit first parses the field's text, and only a
 * successful parse lets the value reach the table. The chooser records whether it is finished and
 * when it last opened or closed, and the static accessors expose both to the focus handler.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DateFormatter;

/**
 * Table cell editor of dates: a date field with a button that opens a chooser. The value is a
 * Date (a Long of milliseconds is taken as well). Focus coming back to the field after the
 * chooser has finished ends the edit (see EditorFocusHandler).
 */
public class JTSDateCellEditor extends AbstractCellEditor implements TableCellEditor {
    /**
     * Used when no pattern, or a null one, is given to setFormat.
     */
    private static final String DEFAULT_PATTERN = "yyyyMMdd";

    private final DatePanel datePanel = new DatePanel();
    private final Chooser chooser = new Chooser();
    /**
     * Milliseconds of the last time the chooser opened or closed; zero until it is first opened.
     */
    private long lastEventTime = 0;

    public JTSDateCellEditor() {
        datePanel.field.addFocusListener(new EditorFocusHandler(this));
    }

    /** The panel that edits the date; its format can be changed. */
    public DatePanel datePanel() {
        return datePanel;
    }

    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {
        // A Number is taken as epoch milliseconds; any other value leaves the field empty.
        datePanel.setDate(toDate(value));
        return datePanel;
    }

    public Object getCellEditorValue() {
        return datePanel.getDate();
    }

    public boolean stopCellEditing() {
        try {
            // Parses the text still being typed into the value; without it, getCellEditorValue
            // would return the value from before the edit.
            datePanel.field.commitEdit();
        } catch (ParseException e) {
            // Returning false keeps the editor open and leaves the cell unchanged when the text
            // does not match the pattern.
            return false;
        }
        return super.stopCellEditing();
    }

    static Date toDate(final Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            // For example a Long of 1000 becomes a Date one second after the epoch.
            return new Date(((Number) value).longValue());
        }
        return null;
    }

    static Chooser getChooser(final JTSDateCellEditor editor) {
        return editor.chooser;
    }

    static long getLastEventTime(final JTSDateCellEditor editor) {
        return editor.lastEventTime;
    }

    /** A date field in a format, with the button that opens the chooser. */
    public final class DatePanel extends JPanel {
        final JFormattedTextField field = new JFormattedTextField();
        private final JButton chooseButton = new JButton("...");

        DatePanel() {
            super(new BorderLayout());
            setFormat(DEFAULT_PATTERN);
            // Not focusable, so clicking it does not take focus away from the field.
            chooseButton.setFocusable(false);
            chooseButton.addActionListener(e -> chooser.open(this, getDate()));
            add(field, BorderLayout.CENTER);
            add(chooseButton, BorderLayout.EAST);
        }

        /** The pattern of SimpleDateFormat; null means the default "yyyyMMdd". */
        public void setFormat(final String pattern) {
            // The value is saved and set again so the same Date is redisplayed in the new pattern
            // after the formatter is swapped.
            final Object value = field.getValue();
            field.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(
                    new DateFormatter(new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern))));
            field.setValue(value);
        }

        public Date getDate() {
            return (Date) field.getValue();
        }

        public void setDate(final Date date) {
            field.setValue(date);
        }
    }

    /** The popup with a date spinner; it is finished once it closes. */
    final class Chooser implements PopupMenuListener {
        private final JPopupMenu popup = new JPopupMenu();
        private final SpinnerDateModel model = new SpinnerDateModel();
        private boolean finished = true;

        Chooser() {
            final JSpinner spinner = new JSpinner(model);
            final JButton ok = new JButton("OK");
            ok.addActionListener(this::accept);
            popup.setLayout(new BorderLayout());
            popup.add(spinner, BorderLayout.CENTER);
            popup.add(ok, BorderLayout.EAST);
            popup.addPopupMenuListener(this);
        }

        /**
         * Starts from the field's date, or from now when the field is empty.
         */
        void open(final Component invoker, final Date date) {
            model.setValue(date != null ? date : new Date());
            finished = false;
            lastEventTime = System.currentTimeMillis();
            // Shown just below the invoker's lower edge.
            popup.show(invoker, 0, invoker.getHeight());
        }

        private void accept(final ActionEvent e) {
            datePanel.setDate(model.getDate());
            // Hiding the popup runs popupMenuWillBecomeInvisible, which marks the chooser finished
            // and returns focus to the field.
            popup.setVisible(false);
        }

        boolean isFinished() {
            return finished;
        }

        public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
            finished = true;
            lastEventTime = System.currentTimeMillis();
            // Sending focus back to the field is what lets the focus handler end the edit.
            datePanel.field.requestFocusInWindow();
        }

        public void popupMenuCanceled(final PopupMenuEvent e) {
            finished = true;
        }
    }
}
