/*
 * Builds and shows a confirmation dialog for closing positions that have open orders. It offers
 * two options: cancel those orders, or keep the position. It also has an optional remember check
 * box. The constructors store the message settings and choose singular or plural wording from the
 * flags. showDialog then builds the content, places the window and returns the result field once
 * setVisible returns. The result starts at -1, and window closing sets it to 1. Listener and
 * action classes read the controls and store results through the static accessors. Under
 * PortfolioConfig.bypass the Yes and No buttons are not built.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import ji18n.Language;

import veldaren.BuildFlags;
import veldaren.ButtonPanel;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.tag.LabelTag;
import trader.common.tag.MenuTag;
import trader.common.tag.RadioTag;
import trader.common.tag.Tags;

import feature.messages.Messages;

/**
 * Dialog to cancel all open orders on position close.
 */
public class CancelOpenOrdersDialog extends BuildFlags {
    /**
     * Both constructors use its text as the dialog title; being static, one tag serves all
     * instances.
     */
    private final static MenuTag cancelTag = new MenuTag("Cancel_open_orders");
    private Messages messages;
    /**
     * True selects the '_single' variants of the option and label keys in createOptionsPanel.
     */
    private boolean singleOrder;

    /**
     * -1 means no choice has been stored; showDialog returns it unchanged if nothing else sets it.
     */
    private int result = -1;

    private JRadioButton cancelAllRadio;
    private JRadioButton keepPositionRadio;
    private JCheckBox rememberCheck;
    private JButton yesButton;
    private JButton noButton;

    private Messages getMessages() {
        return messages;
    }

    private void setResult(int result) {
        this.result = result;
    }

    /**
     * The third superclass argument is true only when a parent frame is given; the JDialog
     * constructor does the same with its parent dialog.
     */
    public CancelOpenOrdersDialog(JFrame frame, Messages messages, int flags) {
        super(frame, cancelTag.getText(), frame != null);
        initFields(messages, flags);
    }

    public CancelOpenOrdersDialog(JDialog dialog, Messages messages, int flags) {
        super(dialog, cancelTag.getText(), dialog != null);
        initFields(messages, flags);
    }

    /**
     * Shared by both constructors. The check box is created here, before any content exists, so
     * the static accessor can return it at any time after construction.
     */
    private void initFields(Messages messages, int flags) {
        this.messages = messages;
        // Normally only flags exactly equal to 1 means a single order; under bypass any value with
        // the low bit set does. Example: flags 3 gives false normally but true under bypass.
        if (!PortfolioConfig.bypass) {
            singleOrder = (flags == 1);
        } else {
            singleOrder = (flags & 1) != 0;
        }
        rememberCheck = new JCheckBox(getRememberText());
        // The listener routes window events back through handleWindowClosing and
        // handleWindowClosed.
        addWindowListener(new CancelOpenOrdersWindowListener(this));
    }

    /**
     * Show dialog
     * @return the result chosen in the dialog, or -1 if none was set
     */
    public int showDialog() {
        // Content must be built before pack so that the packed size fits the finished panels.
        buildContent();
        pack();
        BorderFactory2.setupRootPane(this);
        AdjustmentSettings.placeWindow(this);
        setVisible(true);
        // Reports whatever a listener stored before setVisible returned; closing the window stores
        // 1.
        return result;
    }

    private String getRememberText() {
        return Language.getString("Remember_Msg");
    }

    /**
     * Closing through the window frame is recorded as result 1.
     */
    private void onWindowClosing() {
        setResult(1);
    }

    /**
     * Notifies the message settings once the window has closed.
     */
    private void onWindowClosed() {
        getMessages().dialogClosed();
    }

    /**
     * createOptionsPanel must run before createRememberPanel, because createActionButtons selects
     * cancelAllRadio, which only exists once the options panel is built.
     */
    private void buildContent() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        getContentPane().add(BorderFactory2.createStrut());
        getContentPane().add(createOptionsPanel());
        getContentPane().add(BorderFactory2.createStrut());
        getContentPane().add(BorderFactory2.createStrut());
        getContentPane().add(createRememberPanel());
        getContentPane().add(BorderFactory2.createStrut());
        ((JPanel) getContentPane()).setBorder(BorderFactory.createEmptyBorder(1, 5, 5, 5));
    }

    private JPanel createRememberPanel() {
        JPanel panelMessage = null;
        // The remember row is built only when the message is not marked always-shown; otherwise
        // panelMessage stays null.
        if (!getMessages().isAlwaysShown()) {
            panelMessage = new JPanel();
            panelMessage.setLayout(new BoxLayout(panelMessage, BoxLayout.LINE_AXIS));
            panelMessage.add(BorderFactory2.createStrut());
            panelMessage.add(rememberCheck);
            panelMessage.add(Box.createHorizontalGlue());
        }
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        // Outside bypass the row is: remember check box, wide gap, then the Yes/No buttons.
        // Without a remember row, only the buttons and a trailing strut are added.
        if (!PortfolioConfig.bypass) {
            if (panelMessage != null) {
                panel.add(BorderFactory2.createStrut());
                panel.add(panelMessage);
                panel.add(BorderFactory2.createWideStrut());
            }
            panel.add(createActionButtons());
            panel.add(BorderFactory2.createStrut());
            return panel;
        }
        // Under bypass only the remember row is returned, without Yes/No buttons. An empty panel
        // is returned when the message is always shown.
        return panelMessage != null ? panelMessage : panel;
    }

    /**
     * Builds the Yes and No buttons from actions that hold this dialog, centres them between glue
     * and lets ButtonPanel lay them out. This runs only outside bypass. Under bypass yesButton,
     * noButton and the remember listener stay unset.
     */
    private JPanel createActionButtons() {
        TradeAction action = new YesAction(this, Tags.YES);
        TradeAction action1 = new NoAction(this, Tags.NO);
        yesButton = action.createButton();
        noButton = action1.createButton();
        ButtonPanel panel = new ButtonPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.add(Box.createHorizontalGlue());
        panel.add(yesButton);
        panel.add(BorderFactory2.createStrut());
        panel.add(noButton);
        panel.add(Box.createHorizontalGlue());
        panel.layoutButtons();
        rememberCheck.addActionListener(new CancelOrdersRememberListener(this));
        // Resets the default choice to cancelling all orders each time the buttons are built.
        cancelAllRadio.setSelected(true);
        return panel;
    }

    private JPanel createOptionsPanel() {
        // Message keys gain a '_single' suffix for a single order; for example, singleOrder true
        // gives Cancel_all_open_orders_single.
        String text = "Cancel_all_open_orders";
        if (singleOrder) {
            text += "_single";
        }
        cancelAllRadio = new RadioTag(text);
        text = "Do_not_close_position_for_open_orders";
        if (singleOrder) {
            text += "_single";
        }
        keepPositionRadio = new RadioTag(text);
        // Grouping makes the two options mutually exclusive, so exactly one is selected once
        // cancelAllRadio is set.
        ButtonGroup group = new ButtonGroup();
        group.add(cancelAllRadio);
        group.add(keepPositionRadio);
        cancelAllRadio.setSelected(true);
        JPanel panelButtons = new JPanel(new GridLayout(2, 1));
        panelButtons.add(cancelAllRadio);
        panelButtons.add(keepPositionRadio);
        JPanel panelRadios = new JPanel(new BorderLayout());
        Icon icon = UIManager.getIcon("OptionPane.questionIcon");
        panelRadios.add(new JLabel(icon), BorderLayout.WEST);
        panelRadios.add(panelButtons, BorderLayout.CENTER);
        JPanel panelContent = new JPanel(new BorderLayout());
        // The label key changes its wording (positions to position) rather than taking the suffix.
        text = "Close_positions_open_orders_mgs";
        if (singleOrder) {
            text = "Close_position_open_orders_mgs";
        }
        panelContent.add(new LabelTag(text), BorderLayout.WEST);
        JPanel panelMessage = new JPanel();
        panelMessage.setLayout(new BoxLayout(panelMessage, BoxLayout.Y_AXIS));
        panelMessage.add(panelContent);
        panelMessage.add(panelRadios);
        panelMessage.setBorder(BorderFactory2.createTitledBorder(""));
        return panelMessage;
    }

    // accessors used by the dialog's listener and action classes
    static void handleWindowClosing(CancelOpenOrdersDialog dialog) {
        dialog.onWindowClosing();
    }

    static void handleWindowClosed(CancelOpenOrdersDialog dialog) {
        dialog.onWindowClosed();
    }

    static JRadioButton getKeepPositionRadio(CancelOpenOrdersDialog dialog) {
        return dialog.keepPositionRadio;
    }

    /**
     * Overwrites any earlier value; the last stored result is what showDialog returns.
     */
    static void storeResult(CancelOpenOrdersDialog dialog, int result) {
        dialog.setResult(result);
    }

    static JRadioButton getCancelAllRadio(CancelOpenOrdersDialog dialog) {
        return dialog.cancelAllRadio;
    }

    static JCheckBox getRememberCheck(CancelOpenOrdersDialog dialog) {
        return dialog.rememberCheck;
    }

    static Messages getDialogMessages(CancelOpenOrdersDialog dialog) {
        return dialog.getMessages();
    }

    /**
     * Null until createActionButtons has run, which does not happen under bypass.
     */
    static JButton getNoButton(CancelOpenOrdersDialog dialog) {
        return dialog.noButton;
    }

}
