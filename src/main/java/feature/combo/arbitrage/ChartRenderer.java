package feature.combo.arbitrage;

import feature.combo.ComboDocument;
import feature.combo.ComboStatus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jalrorio.ComboEditor;

import jclient.Instrument2;
import jclient.Locator;
import jclient.WaitCursor;

import ji18n.Language;

import pelbetec.selection.SelectionUtils;

import trader.common.document.Document;

/**
 * The merger arbitrage strategy that MergerArbComboPanel edits: the quantity, the percent of the
 * spread to capture, the target spread, whether to wait for quotes, whether to price at a limit
 * and whether the order only creates a ticket. Each run builds a ComboArbitrageOrder from these
 * values with a ComboStatusListener over the panel's status, disabling the strategy's buttons but
 * cancel until that listener re-enables them.
 */
public class ChartRenderer extends ComboDocument {
    private final ComboStatusListener status;
    private final ComboStateObserver stateObserver;
    private final JTextField quantityField = new JTextField("1", 6);
    private final JTextField percentField = new JTextField("100", 6);
    private final JTextField targetField = new JTextField("0", 6);
    private final JCheckBox waitBox = new JCheckBox(Language.getText("Wait_For_Quotes"));
    private final JCheckBox limitBox = new JCheckBox(Language.getText("Use_Limit"));
    private final JCheckBox ticketBox = new JCheckBox(Language.getText("CreateTicket"));
    private final JButton submitButton = new JButton(Language.getText("Submit"));
    private final JButton transmitButton = new JButton(Language.getText("Transmit"));
    private final JButton algoButton = new JButton(Language.getText("Algo"));
    private final JButton scaleButton = new JButton(Language.getText("Scale"));
    private final JButton cancelButton = new JButton(Language.getText("Cancel"));
    private final JButton closeButton = new JButton(Language.getText("Close"));
    private final JPanel component = new JPanel(new BorderLayout());
    private ComboArbitrageOrder order;
    private Instrument2 combo;

    /**
     * ticket is the first state of the ticket box; the observer is told of it at once and of
     * each change after.
     */
    public ChartRenderer(Document metaDocument, ComboStatus callback, boolean ticket, ComboStateObserver stateObserver) {
        super(metaDocument, callback);
        this.status = new ComboStatusListener(this, callback);
        this.stateObserver = stateObserver;
        this.ticketBox.setSelected(ticket);
        this.ticketBox.addActionListener(new ActionListener() {
            @Override // java.awt.event.ActionListener
            public void actionPerformed(ActionEvent actionEvent) {
                ChartRenderer.this.stateObserver.onStateChanged(ChartRenderer.this.ticketBox.isSelected());
            }
        });
        ComboEditor editor = new ComboEditor();
        editor.addField(Language.getText("Quantity"), this.quantityField);
        editor.addField(Language.getText("Percent"), this.percentField);
        editor.addField(Language.getText("Target"), this.targetField);
        JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
        options.add(this.waitBox);
        options.add(this.limitBox);
        options.add(this.ticketBox);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addButton(buttons, this.submitButton, ComboAction.SUBMIT);
        addButton(buttons, this.transmitButton, ComboAction.TRANSMIT);
        addButton(buttons, this.algoButton, ComboAction.ALGO_ORDER);
        addButton(buttons, this.scaleButton, ComboAction.SCALE);
        this.cancelButton.addActionListener(new ActionListener() {
            @Override // java.awt.event.ActionListener
            public void actionPerformed(ActionEvent actionEvent) {
                cancel();
            }
        });
        buttons.add(this.cancelButton);
        this.closeButton.addActionListener(new ActionListener() {
            @Override // java.awt.event.ActionListener
            public void actionPerformed(ActionEvent actionEvent) {
                cancel();
                Window window = SwingUtilities.getWindowAncestor(ChartRenderer.this.component);
                if (window != null) {
                    window.dispose();
                }
            }
        });
        buttons.add(this.closeButton);
        this.component.add(editor, BorderLayout.NORTH);
        this.component.add(options, BorderLayout.CENTER);
        this.component.add(buttons, BorderLayout.SOUTH);
        stateObserver.onStateChanged(ticket);
    }

    private void addButton(JPanel buttons, JButton button, final ComboAction action) {
        button.addActionListener(new ActionListener() {
            @Override // java.awt.event.ActionListener
            public void actionPerformed(ActionEvent actionEvent) {
                runAction(SelectionUtils.getInstrumentAt(SwingUtilities.getWindowAncestor(ChartRenderer.this.component).getOwner()), action);
            }
        });
        buttons.add(button);
    }

    @Override // feature.combo.ComboDocument
    public JComponent getComponent() {
        return this.component;
    }

    /**
     * The panel's primary button: the combo goes to the page, transmitted unless only a ticket
     * is asked for.
     */
    @Override // feature.combo.ComboDocument
    public void submit(Instrument2 instrument) {
        runAction(instrument, ComboAction.SUBMIT);
    }

    /**
     * True while an order that the strategy started is pending: its buttons stay disabled until
     * the order's status reports back, and a cancel ends it.
     */
    public boolean isActive() {
        return this.order != null && !this.submitButton.isEnabled();
    }

    /**
     * Enables or disables the strategy's values and buttons.
     */
    public void setEnabledState(boolean enabled) {
        this.quantityField.setEnabled(enabled);
        this.percentField.setEnabled(enabled);
        this.targetField.setEnabled(enabled);
        this.waitBox.setEnabled(enabled);
        this.limitBox.setEnabled(enabled);
        setButtonsEnabled(enabled);
    }

    /**
     * Builds an order from the strategy's values and runs it with the action. Without an
     * instrument the combo of the last run is used again. A value that is no number, or no combo
     * at all, is reported and nothing is sent.
     */
    public void runAction(Instrument2 instrument, ComboAction action) {
        Instrument2 target = instrument != null ? instrument : this.combo;
        if (target == null || !target.isCombo()) {
            this.status.showMessage(Language.getText("Select_a_combo"), true);
            return;
        }
        int quantity;
        double percent;
        double targetSpread;
        try {
            quantity = Integer.parseInt(this.quantityField.getText().trim());
            percent = Double.parseDouble(this.percentField.getText().trim());
            targetSpread = Double.parseDouble(this.targetField.getText().trim());
        } catch (NumberFormatException e) {
            this.status.showError(Language.getText("Invalid_value"));
            this.status.enableButtons();
            return;
        }
        this.combo = target;
        setButtonsEnabled(false);
        this.cancelButton.setEnabled(true);
        WaitCursor.showWaitCursor(this.status.getSession());
        this.status.setDirty(false);
        this.order = new ComboArbitrageOrder(quantity, percent, targetSpread, this.waitBox.isSelected(),
                !this.ticketBox.isSelected(), this.limitBox.isSelected(), Locator.getActive(), this.status, action);
        this.order.setLegs(target);
    }

    private void cancel() {
        if (this.order != null) {
            this.order.cancel();
            this.order = null;
        }
        this.status.enableButtons();
    }

    private void setButtonsEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
        this.transmitButton.setEnabled(enabled);
        this.algoButton.setEnabled(enabled);
        this.scaleButton.setEnabled(enabled);
        this.cancelButton.setEnabled(enabled);
        this.closeButton.setEnabled(enabled);
    }

    /**
     * Static accessors let ComboStatusListener re-enable the strategy's buttons.
     */
    static JButton getSubmitButton(ChartRenderer strategy) {
        return strategy.submitButton;
    }

    static JButton getTransmitButton(ChartRenderer strategy) {
        return strategy.transmitButton;
    }

    static JButton getAlgoButton(ChartRenderer strategy) {
        return strategy.algoButton;
    }

    static JButton getScaleButton(ChartRenderer strategy) {
        return strategy.scaleButton;
    }

    static JButton getCancelButton(ChartRenderer strategy) {
        return strategy.cancelButton;
    }

    static JButton getCloseButton(ChartRenderer strategy) {
        return strategy.closeButton;
    }
}
