package trader.alert.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import trader.alert.config.AlertsConfig;
import trader.alert.data.Alert;

/**
 * One part of the detail view of an alert. It loads its fields from the alert, saves them back,
 * and reports every edit of its fields to the view through the change and document listeners.
 */
public abstract class AlertDetailPanel extends JPanel {

    /**
     * While set, the detail panels take the other branch of their checks. The sound panel turns it
     * over when Util.switchFlag is set.
     */
    public static boolean altMode;

    private final AlertDetailView view;
    /** Whether addListeners ran since the last removeListeners. */
    private boolean attached;

    private final ActionListener changeListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            view.onEdited();
        }
    };

    private final DocumentListener documentListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
            view.onEdited();
        }

        public void removeUpdate(DocumentEvent e) {
            view.onEdited();
        }

        public void changedUpdate(DocumentEvent e) {
            view.onEdited();
        }
    };

    protected AlertDetailPanel(AlertDetailView view) {
        this.view = view;
    }

    public AlertDetailView getView() {
        return view;
    }

    public Alert getAlert() {
        return view.getAlert();
    }

    /** The settings of the alert window. */
    public AlertsConfig getSettings() {
        return view.getContext().getConfig();
    }

    /** Added to each button and box of the panel: a click is an edit of the alert. */
    public ActionListener getChangeListener() {
        return changeListener;
    }

    /** Added to each text field of the panel: typing is an edit of the alert. */
    public DocumentListener getDocumentListener() {
        return documentListener;
    }

    /** Starts listening to the fields and the alert. */
    public abstract void addListeners();

    /** Stops listening; subclasses remove their own listeners, then call this. */
    public void removeListeners() {
        attached = false;
    }

    /** Adds the listeners once; a second call does nothing until detach. */
    void attach() {
        if (!attached) {
            addListeners();
            attached = true;
        }
    }

    /** Removes the listeners if they were added. */
    void detach() {
        if (attached) {
            removeListeners();
        }
    }

    /** Shows the values of the alert. */
    public abstract void load();

    /** Writes the values into the alert; a value that cannot be taken is reported against its field. */
    public abstract void save() throws AlertException;
}
