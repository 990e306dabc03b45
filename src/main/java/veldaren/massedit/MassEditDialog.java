package veldaren.massedit;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.AdjustmentSettings;
import jutils.BaseDialog;

import pelbetec.UpdatePricesPanel;

import trader.order.UpdatePricesSettings;

/**
 * Dialog that edits settings which apply to many items at once. Its inputs come in groups, each
 * a panel with the MassEditable that reads it; a summary line on top shows the values of all
 * groups together and follows each change. Subclasses add their groups with addEditPanel and call
 * finish when done; opened on update prices settings, the dialog shows the update prices panel
 * itself and writes the input back into the settings on OK.
 */
public class MassEditDialog extends BaseDialog {
    /** What the edit applies to, as the opener hands it in. */
    protected final Set scope;

    private final List<MassEditable> editables = new ArrayList<MassEditable>();
    private final JPanel editPanel = new JPanel();
    private final JLabel summary = new JLabel(" ");
    private final boolean showSummary;
    private final MassEditListener summaryListener = new SummaryListener();
    private Object settings;
    private UpdatePricesPanel pricesPanel;

    /** Opens on the settings of an update of prices; OK writes the input into them. */
    public MassEditDialog(JFrame owner, boolean modal, UpdatePricesSettings settings, Set scope) {
        this(owner, modal, settings, scope, false, false);
        pricesPanel = new UpdatePricesPanel(settings);
        editPanel.add(pricesPanel);
        pack();
        finish();
    }

    /**
     * @param resizable   whether the user may resize the dialog
     * @param showSummary whether the summary line of the groups' values shows on top
     */
    public MassEditDialog(JFrame owner, boolean modal, Object settings, Set scope, boolean resizable,
            boolean showSummary) {
        super(owner, modal);
        this.settings = settings;
        this.scope = scope;
        this.showSummary = showSummary;
        init(resizable);
    }

    public MassEditDialog(JDialog owner, boolean modal, Object settings, Set scope, boolean resizable,
            boolean showSummary) {
        super(owner, modal);
        this.settings = settings;
        this.scope = scope;
        this.showSummary = showSummary;
        init(resizable);
    }

    private void init(boolean resizable) {
        setResizable(resizable);
        editPanel.setLayout(new BoxLayout(editPanel, BoxLayout.Y_AXIS));
        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        if (showSummary) {
            summary.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
            summary.setAlignmentX(Component.LEFT_ALIGNMENT);
            content.add(summary);
        }
        editPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(editPanel);
        setContent(content);
    }

    /** Adds a group of inputs; the editable reads them and reports their changes. */
    public void addEditPanel(JPanel panel, MassEditable editable) {
        if (!editables.isEmpty()) {
            editPanel.add(Box.createVerticalStrut(5));
        }
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        editPanel.add(panel);
        editables.add(editable);
        editable.addListeners(summaryListener);
        updateSummary();
    }

    /** Ends the building of the dialog: the summary is brought up to date and the dialog placed. */
    public void finish() {
        updateSummary();
        setLocationRelativeTo(getOwner());
    }

    /** The values of all groups, in the order they were added. */
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        for (Iterator<MassEditable> it = editables.iterator(); it.hasNext();) {
            sb.append(it.next().formatValue());
        }
        return sb.toString().trim();
    }

    private void updateSummary() {
        String text = getSummary();
        summary.setText(text.length() == 0 ? " " : text);
    }

    /**
     * Checks the input of the update prices panel and writes it into the settings; an invalid
     * input is shown and keeps the dialog open. Subclasses check their own groups.
     */
    @Override
    public boolean onOk() {
        if (pricesPanel != null) {
            String error = pricesPanel.validateInput();
            if (error != null) {
                AdjustmentSettings.showError(this, error);
                return false;
            }
            pricesPanel.saveTo((UpdatePricesSettings) settings);
        }
        return true;
    }

    /** Keeps the settings as the ones the dialog was confirmed with. */
    protected void save(Object settings) {
        this.settings = settings;
    }

    /** The settings the dialog edits, or the ones saved on confirming it. */
    public Object getSettings() {
        return settings;
    }

    /** Shows the dialog; true when it was closed with OK. */
    public boolean showModal() {
        setVisible(true);
        return isAccepted();
    }

    public boolean showDialog() {
        return showModal();
    }

    /** Brings the summary line up to date on each change of a group. */
    private class SummaryListener implements MassEditListener {
        public void valueChanged(MassEditable editable) {
            updateSummary();
        }
    }
}
