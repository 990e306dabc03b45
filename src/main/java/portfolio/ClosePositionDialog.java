/*
 * Asks how positions should be closed: an order type, an offset used only with REL, and an
 * alternative order type, plus a remember check box. The static showDialog consults the shared
 * CLOSE_POSITIONS message settings, builds a dialog on the application's parent window, loads the
 * stored order settings and waits while the dialog is shown modally. Pressing Ok runs onOk, which
 * validates the offset and then writes the choices back to the shared OrderSettings. In those
 * settings, Double.MAX_VALUE means no offset. Under PortfolioConfig.bypass, showDialog returns the
 * show flag without building a dialog.
 */
package portfolio;

import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;

import ji18n.Language;

import belvalio.OrderSettings;

import jutils.AdjustmentSettings;
import jutils.BaseDialog;

import trader.common.BorderFactory2;
import trader.common.document.LimitedDocument;
import trader.common.tag.CheckBoxTag;
import trader.common.tag.MenuTag;
import trader.order.entry.ComponentPanel;

import feature.messages.MessageFlags;
import feature.messages.Messages;

public class ClosePositionDialog extends BaseDialog {
    private static final MenuTag closeTag = new MenuTag("Close_Positions");
    /**
     * Static and reassigned by every initUi, so all dialogs share the settings object most
     * recently fetched from the application context.
     */
    private static OrderSettings orderSettings;

    private static final Object[] orderTypesAll = {ClosePositionOrderTypeDlg.ClosePositionOrderType.LMT,
    ClosePositionOrderTypeDlg.ClosePositionOrderType.MKT,
    ClosePositionOrderTypeDlg.ClosePositionOrderType.REL};

    /**
     * The alternative list lacks REL, so the fallback for a REL order is always LMT or MKT.
     */
    private static final Object[] orderTypesMarket = {ClosePositionOrderTypeDlg.ClosePositionOrderType.LMT,
    ClosePositionOrderTypeDlg.ClosePositionOrderType.MKT};

    private static final Messages messages;
    
    private JCheckBox rememberCheck = new CheckBoxTag("Remember_Msg");
    
    /**
     * Loaded from settings by loadSettings, and replaced by validateOffset only when REL is
     * selected.
     */
    private double offsetAmount;

    private JComboBox orderTypeCombo = new JComboBox(orderTypesAll);
    private JComboBox altOrderTypeCombo = new JComboBox(orderTypesMarket);

    private JTextField offsetField = new JTextField(10);
    private JLabel reactivateLabel = new JLabel(Language.getString("Inform_reactivate"));
    private JLabel reactivateDetailLabel = new JLabel(Language.getString("Inform_reactivate1"));

    private ClosePositionDialog(JFrame frame) {
        super(frame);
        initUi();
    }

    private ClosePositionDialog(JDialog dialog) {
        super(dialog);
        initUi();
    }

    /**
     *
     * @return true if user taps Ok
     */
    public static boolean showDialog() {
        final boolean show = messages.shouldShow();
        // Under bypass no dialog is built and the caller gets the show flag itself, so the result
        // is false when the message is switched off.
        if (PortfolioConfig.bypass) {
            return show;
        }
        if (show) {
            Window parent = AppContext.getParentWindow();
            ClosePositionDialog dlg;
            // Any parent that is not a JFrame is cast to JDialog.
            if (parent instanceof JFrame) {
                dlg = new ClosePositionDialog((JFrame) parent);
            } else {
                dlg = new ClosePositionDialog((JDialog) parent);
            }
            // Settings are loaded after construction, so each showing starts from the stored
            // values with the remember box cleared.
            dlg.loadSettings();
            return dlg.showModal();
        } else {
            // we do not need to show this message, so pretend that user clicked OK
            return true;
        }
    }

    /**
     * Shows the dialog and waits until it closes.
     *
     * @return true when it was closed with Ok
     */
    private boolean showModal() {
        // Modality is set just before showing, so setVisible blocks until the dialog closes and
        // the accepted state can be read right after.
        setModal(true);
        setVisible(true);
        return isAccepted();
    }

    private void initUi() {
        // Refreshes the shared static orderSettings before any control reads it.
        orderSettings = AppContext.getInstance().getSettings().m_order;
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(BorderFactory2.createStrut());
        panel.add(createOrderPanel());
        panel.add(BorderFactory2.createStrut());
        panel.add(Box.createVerticalGlue());
        panel.add(createRememberPanel());
        
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The remember check box goes into the base dialog's button row rather than the main
        // panel.
        getButtonPanel().add(rememberCheck);
        getButtonPanel().add(BorderFactory2.createStrut());
        setMainPanel(panel);
        setTitle(closeTag.getText());
        setReactivateVisible(false);
        pack();
        AdjustmentSettings.placeWindow(this);
        BorderFactory2.setupRootPane(this);
        // Runs last, after createOrderPanel. With the first item (LMT) selected by default, the
        // offset field and alternative combo start disabled.
        updateOffsetEnabled();
    }

    public void loadSettings() {
        rememberCheck.setSelected(false);
        setReactivateVisible(false);
        // Selecting a type fires the combo's action listener, which can clear the offset field, so
        // the offset text is written only after both selections.
        orderTypeCombo.setSelectedItem(orderSettings.getClosingPosOrderType());
        altOrderTypeCombo.setSelectedItem(orderSettings.getAltClosingPosOrderType());
        offsetAmount = orderSettings.getClosingPosOrderOffset();
        // Double.MAX_VALUE is the stored marker for no offset and shows as an empty field; a
        // stored 0.05 shows as 0.05.
        if (!PortfolioConfig.bypass && offsetAmount != Double.MAX_VALUE) {
            offsetField.setText(Double.toString(orderSettings.getClosingPosOrderOffset()));
        } else {
            offsetField.setText("");
        }
    }

    public void saveSettings() {
        if (PortfolioConfig.bypass) {
            orderSettings.setClosingPosOrderOffset(Double.MAX_VALUE);
        } else {
            // Only REL stores an offset and an alternative type. Any other type stores the
            // Double.MAX_VALUE marker and leaves the stored alternative type unchanged.
            orderSettings.setClosingPosOrderType((ClosePositionOrderTypeDlg.ClosePositionOrderType) orderTypeCombo.getSelectedItem());
            if (orderTypeCombo.getSelectedItem() == ClosePositionOrderTypeDlg.ClosePositionOrderType.REL) {
                orderSettings.setClosingPosOrderOffset(offsetAmount);
                orderSettings.setAltClosingPosOrderType((ClosePositionOrderTypeDlg.ClosePositionOrderType) altOrderTypeCombo.getSelectedItem());
            } else {
                orderSettings.setClosingPosOrderOffset(Double.MAX_VALUE);
            }
        }
        // Ticking remember switches the message off, so later showDialog calls return true without
        // asking.
        if (rememberCheck.isSelected()) {
            messages.setShow(false);
        }
    }

    private boolean validateOffset() {
        if (PortfolioConfig.bypass) {
            // Under bypass the offset is valid only when the field is blank.
            return AdjustmentSettings.isEmpty(offsetField.getText().trim());
        }
        if (orderTypeCombo.getSelectedItem() == ClosePositionOrderTypeDlg.ClosePositionOrderType.REL
                ) {
            // Blank text, or text that Double.parseDouble rejects, shows an error and returns
            // false so onOk saves nothing. For example, '1.5' sets offsetAmount to 1.5.
            String sOffset = offsetField.getText().trim();
            if (AdjustmentSettings.isEmpty(sOffset)) {
                AdjustmentSettings.showError(this, Language.getString("You_must_enter_an_offset_amount"));
                return false;
            }

            try {
                offsetAmount = Double.parseDouble(sOffset);
            } catch (Exception ex) {
                AdjustmentSettings.showError(this, Language.getString("The_offset_amount_is_invalid"));
                return false;
            }
        }
        return true;
    }

    private void setReactivateVisible(boolean visible) {
        reactivateLabel.setVisible(visible);
        // Under bypass the detail label keeps its state and the window is re-packed on every call.
        // Otherwise it is re-packed only when the labels are shown, so hiding them keeps the
        // current size.
        if (PortfolioConfig.bypass) {
            pack();
            return;
        }
        reactivateDetailLabel.setVisible(visible);
        if (visible) {
            pack();
        }
    }

    private JPanel createRememberPanel() {
        // The listener is attached before the always-shown check, so the check box in the button
        // row reports changes either way.
        rememberCheck.addActionListener(new ClosePositionRememberListener(this));

        if (messages.isAlwaysShown()) {
            return null;
        }
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(reactivateLabel);
        panel.add(reactivateDetailLabel);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    @Override
    public boolean onOk() {
        // Validation runs first; settings are saved only when it passes, and false is returned to
        // the base dialog otherwise.
        boolean valid = validateOffset();
        if (PortfolioConfig.bypass) {
            return valid;
        }
        if (!valid) {
            return false;
        }
        saveSettings();
        return true;
    }

    private JPanel createOrderPanel() {
        final ComponentPanel panel = new ComponentPanel();
        // The field starts disabled; updateOffsetEnabled enables it only for REL.
        offsetField.setDocument(new LimitedDocument(100, false, false, true));
        offsetField.setEnabled(false);
        orderTypeCombo.addActionListener(new ClosePositionTypeListener(this));
        panel.add("Order_Type", orderTypeCombo);
        panel.add("Offset_amount", offsetField);
        panel.add("Alt_order_type", altOrderTypeCombo);
        panel.setBorder(BorderFactory2.createTitledBorder(""));
        panel.setAlignmentX(0f);
        return panel;
    }

    public void updateOffsetEnabled() {
        // Under bypass the order type cannot be changed, and the offset field keeps the disabled
        // state set in createOrderPanel.
        if (PortfolioConfig.bypass) {
            orderTypeCombo.setEnabled(false);
            return;
        }
        if (orderTypeCombo.getSelectedItem() == ClosePositionOrderTypeDlg.ClosePositionOrderType.REL) {
            offsetField.setEnabled(true);
            altOrderTypeCombo.setEnabled(true);

        } else {
            // Leaving REL clears the offset, so switching back to REL needs a new value before
            // validateOffset passes.
            offsetField.setText("");
            offsetField.setEnabled(false);
            altOrderTypeCombo.setEnabled(false);
        }
    }

    // accessors used by the dialog's listener classes
    static JCheckBox getRememberCheck(ClosePositionDialog dialog) {
        return dialog.rememberCheck;
    }

    static void updateReactivateLabels(ClosePositionDialog dialog, boolean visible) {
        // Applies setReactivateVisible to both reactivation labels, including its pack rules.
        dialog.setReactivateVisible(visible);
    }

    static {
        // Fixed once when the class loads and shared by every dialog.
        messages = MessageFlags.CLOSE_POSITIONS;
    }
}
