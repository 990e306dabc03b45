package trader.alert.detail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.alert.AlertContext;
import trader.alert.action.AlertSelector;
import trader.alert.data.Alert;
import trader.alert.data.AlertListener;
import trader.alert.manager.AlertTransferHandler;
import trader.alert.table.condition.ConditionCallback;
import trader.alert.table.condition.ConditionTable;
import trader.alert.table.orders.AlertOrderTable;
import trader.alert.table.orders.OrderDropHandler;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

/**
 * The tab of one alert in the alert window: its conditions, the orders it sends, when it expires
 * and the sound it plays. The panels edit the alert in place of the user; every edit marks the
 * alert modified, and the edits reach the alert when it is taken for an action.
 */
public class AlertDetailView extends JPanel implements AlertSelector, ConditionCallback {

    /** Text colour of the selected tab. */
    public static final Color SELECTED_COLOR = Color.BLUE;
    /** Text colour of the tab of an alert that is in force. */
    public static final Color NORMAL_COLOR = Color.BLACK;
    /** Text colour of the tab of an alert that is finished, suspended or expired. */
    public static final Color INACTIVE_COLOR = Color.GRAY;

    private final AlertContext context;
    private final Alert alert;

    private final ConditionPanel conditionPanel;
    private final ExpiryPanel expiryPanel;
    private final SoundActionPanel soundPanel;
    private final AlertDetailPanel[] panels;
    /** The name of the alert, edited in place: the editor writes it into the alert on save. */
    private final JComboBox nameBox = new JComboBox();
    private final AlertNameEditor nameEditor = new AlertNameEditor();
    /** The message the alert shows when it triggers */
    private final JTextField messageField = new JTextField();
    private final JButton transmitButton = new JButton(Language.get("Transmit"));

    private final AlertOrderTable orderTable;
    private final OrderDropHandler dropHandler;
    private final AlertTransferHandler transferHandler;

    /** Options that the panels publish, such as whether the alert is muted. */
    private final java.util.Map options = new java.util.HashMap();

    public AlertDetailView(AlertContext context, Alert alert) {
        this.context = context;
        this.alert = alert;

        conditionPanel = new ConditionPanel(this);
        expiryPanel = new ExpiryPanel(this);
        soundPanel = new SoundActionPanel(this);
        panels = new AlertDetailPanel[] { conditionPanel, expiryPanel, soundPanel };

        orderTable = new AlertOrderTable(alert);
        dropHandler = new OrderDropHandler(alert, orderTable);
        transferHandler = new AlertTransferHandler(this);
        orderTable.setTransferHandler(transferHandler);
        JScrollPane orderPane = new JScrollPane(orderTable);
        orderPane.setTransferHandler(transferHandler);
        orderPane.setPreferredSize(new Dimension(1, 120));

        conditionPanel.setBorder(BorderFactory2.createTitledBorder("Conditions"));
        orderPane.setBorder(BorderFactory2.createTitledBorder("Orders"));

        JPanel tables = new JPanel();
        tables.setLayout(new BoxLayout(tables, BoxLayout.PAGE_AXIS));
        tables.add(conditionPanel);
        tables.add(orderPane);

        JPanel optionPanel = new JPanel(new GridLayout(1, 2));
        optionPanel.add(expiryPanel);
        optionPanel.add(soundPanel);

        nameBox.setEditable(true);
        nameBox.setEditor(nameEditor);
        nameBox.addItem(alert);
        JPanel namePanel = new JPanel(new BorderLayout(BorderFactory2.GAP.width, 0));
        namePanel.add(new JLabel(Tags.NAME.getText()), BorderLayout.WEST);
        namePanel.add(nameBox, BorderLayout.CENTER);
        JPanel messagePanel = new JPanel(new BorderLayout(BorderFactory2.GAP.width, 0));
        messagePanel.add(new JLabel(Language.get("Message")), BorderLayout.WEST);
        messagePanel.add(messageField, BorderLayout.CENTER);
        messagePanel.add(transmitButton, BorderLayout.EAST);
        messageField.setText(alert.getMessage());
        transmitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                transmit();
            }
        });
        JPanel south = new JPanel(new BorderLayout());
        south.add(optionPanel, BorderLayout.CENTER);
        south.add(messagePanel, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(namePanel, BorderLayout.NORTH);
        add(tables, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);

        // The fields are filled before the listeners are added, so loading is not taken as an
        // edit.
        for (int i = 0; i < panels.length; i++) {
            panels[i].load();
        }
        for (int i = 0; i < panels.length; i++) {
            panels[i].attach();
        }
        ((javax.swing.JTextField) nameEditor.getEditorComponent()).getDocument().addDocumentListener(conditionPanel.getDocumentListener());
        messageField.getDocument().addDocumentListener(conditionPanel.getDocumentListener());
    }

    /** Whether the alert is still in force: not finished, suspended or expired. */
    public static boolean isActive(Alert alert) {
        return !alert.isFinished() && !alert.isSuspended() && !alert.isExpired();
    }

    public Alert getAlert() {
        return alert;
    }

    public AlertContext getContext() {
        return context;
    }

    /** The client of the alert's account, which tells whether the account is restricted. */
    public AppContext getAccount() {
        return context.getClient();
    }

    /** The window content that the tables of the view keep their state in. */
    public IContentProvider getTableContext() {
        return context.getProfile();
    }

    /** The view holds the two tables itself. */
    public AlertDetailView getEditorPanel() {
        return this;
    }

    public ConditionTable getFirstTable() {
        return conditionPanel.getConditionTable();
    }

    public AlertOrderTable getSecondTable() {
        return orderTable;
    }

    /** The condition table, the main thing the user edits. */
    public ConditionTable getMainEditor() {
        return conditionPanel.getConditionTable();
    }

    /** The table of the orders that the alert sends. */
    public AlertOrderTable getSecondaryEditor() {
        return orderTable;
    }

    public AlertOrderTable getOrderTable() {
        return orderTable;
    }

    public OrderDropHandler getDropHandler() {
        return dropHandler;
    }

    public ConditionPanel getConditionPanel() {
        return conditionPanel;
    }

    public ExpiryPanel getExpiryPanel() {
        return expiryPanel;
    }

    public SoundActionPanel getSoundPanel() {
        return soundPanel;
    }

    /** Publishes an option of a panel; listeners of the property of that name hear of it. */
    public void setOption(String name, boolean value) {
        Boolean old;
        synchronized (options) {
            old = (Boolean) options.put(name, Boolean.valueOf(value));
        }
        firePropertyChange(name, old, Boolean.valueOf(value));
    }

    public boolean getOption(String name) {
        synchronized (options) {
            return Boolean.TRUE.equals(options.get(name));
        }
    }

    /** A field of a panel was edited. */
    void onEdited() {
        alert.setModified(true);
    }

    /** Ends any edit in the tables, keeping what was typed. */
    public void stopEditing() {
        ConditionTable table = conditionPanel.getConditionTable();
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        if (orderTable.isEditing()) {
            orderTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Writes the values of every panel into the alert. The first value that cannot be taken stops
     * the save and is reported against its field.
     */
    public void save() throws AlertException {
        stopEditing();
        nameEditor.getItem();
        for (int i = 0; i < panels.length; i++) {
            panels[i].save();
        }
        alert.setMessage(messageField.getText().trim());
    }

    /**
     * Saves the edits and sends the alert to the server, which keeps and watches it; an edit that
     * cannot be taken is reported and nothing is sent.
     */
    public void transmit() {
        try {
            save();
            context.getClient().getServices().getAlertService().submit(context.getClient(), alert);
        } catch (AlertException e) {
            context.reportException(e);
        }
    }

    /** Saves the edits, so that an action on the alert takes them; with show set the tab comes to front. */
    public Alert getSelectedAlert(boolean show) throws AlertException {
        save();
        if (show) {
            bringToFront();
        }
        return alert;
    }

    /** Selects the tab of the alert and brings its window to front. */
    public void bringToFront() {
        context.showAlert(alert);
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.toFront();
        }
    }

    /** Removes the listeners of the panels and lets go of the orders; the view is not used again. */
    public void dispose() {
        for (int i = 0; i < panels.length; i++) {
            panels[i].detach();
        }
        orderTable.destroy();
        transferHandler.release();
    }

    // ConditionCallback: the condition table of the view reports its edits here

    public void onAlertAdded(Alert condition) {
        onEdited();
    }

    public void onAlertRemoved(AlertListener listener) {
        onEdited();
    }

    public void onAlertUpdated(AlertListener listener) {
        onEdited();
    }

    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** A new alert gets one condition to start from, like a conditional order that is submitted. */
    public boolean isSubmitSelected() {
        return alert.isNew();
    }
}
