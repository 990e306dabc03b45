/*
 * Shows a confirmation dialog before a virtual FX position is closed. The dialog names the
 * position as symbol.currency and offers Yes/No buttons plus a remember check box. The
 * constructors store the message settings and the position. showDialog then builds the content,
 * places the window and returns the result field once setVisible returns. The result starts at -1
 * and window closing sets it to 1; the action, listener and link classes work through the static
 * accessors at the end. Outside PortfolioConfig.bypass the message gets a titled border, and a
 * help-link row when the application enables help links.
 */
package portfolio;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.AppContext;
import jclient.Instrument2;

import ji18n.Language;

import veldaren.BuildFlags;
import veldaren.ButtonPanel;
import veldaren.html.LinkFactory;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

import feature.messages.Messages;

/**
 * Dialog that is displayed when closing virtual fx position.
 */
public class CloseFxVirtualDialog extends BuildFlags {
    private Messages messages;

	/**
	 * -1 until a listener or action stores a value; showDialog returns it as is.
	 */
	private int result = -1;

    /**
     * Supplies the symbol and currency for the message, so it must be non-null when
     * createMessagePanel runs.
     */
    private Instrument2 position;

	private JCheckBox rememberCheck;
	private JButton yesButton;
	private JButton noButton;

	private Messages getMessages() { return messages; }

	private void setResult(int result) { this.result = result; }

	public CloseFxVirtualDialog(JFrame frame, Messages messages, Instrument2 position) {
		// The third superclass argument is true only when a parent frame is given; the JDialog
		// constructor mirrors this with its parent dialog.
		super(frame, Tags.CLOSE_FX_VIRTUAL_TITLE.getText(), frame != null);
        initFields(messages, position);
	}

	public CloseFxVirtualDialog(JDialog dialog, Messages messages, Instrument2 position) {
		super(dialog, Tags.CLOSE_FX_VIRTUAL_TITLE.getText(), dialog != null);
		initFields(messages, position);
	}

	private void initFields(Messages messages, Instrument2 p) {
		this.messages = messages;
        this.position = p;
		// Created before any content so the static accessor can return it at any time after
		// construction.
		rememberCheck = new JCheckBox(getRememberText());
		addWindowListener(new CloseFxWindowListener(this));
	}

	/**
	 * Show dialog
	 * @return the result chosen in the dialog, or -1 if none was set
	 */
	public int showDialog() {
		// Content must be built before pack so the window is sized to the finished panels.
		buildContent();
		pack();
		BorderFactory2.setupRootPane(this);
		AdjustmentSettings.placeWindow(this);
		setVisible(true);
		// Reports whatever was stored before setVisible returned; closing the window stores 1.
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
	
	private void onWindowClosed() {
		// Notifies the message settings once the window has closed.
		getMessages().dialogClosed();
	}
	
	private void buildContent() {
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
		getContentPane().add(BorderFactory2.createWideStrut());
		getContentPane().add(createMessagePanel());
		getContentPane().add(BorderFactory2.createStrut());
		getContentPane().add(BorderFactory2.createStrut());
		getContentPane().add(createButtonPanel());
		getContentPane().add(BorderFactory2.createStrut());
		((JPanel) getContentPane()).setBorder(BorderFactory.createEmptyBorder(1, 5, 5, 5));
	}
	
	private JPanel createButtonPanel() {
		// The remember check box sits at the west edge and the buttons at the east, so any extra
		// width falls between them. Unlike the cancel-orders dialog, the check box is added
		// whatever the message's always-shown setting.
		JPanel leftButtonPanel = BorderFactory2.createBoxPanel(BoxLayout.LINE_AXIS);
		leftButtonPanel.add(BorderFactory2.createStrut());
		leftButtonPanel.add(rememberCheck);
		
		JPanel rightButtonPanel = BorderFactory2.createBoxPanel(BoxLayout.LINE_AXIS);
		rightButtonPanel.add(createActionButtons());
		rightButtonPanel.add(BorderFactory2.createStrut());
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(leftButtonPanel, BorderLayout.WEST);
		panel.add(rightButtonPanel, BorderLayout.EAST);
		return panel;
	}
	
	private JPanel createActionButtons() {
		// The confirm button takes its text from a dedicated close-FX tag, while No uses the
		// shared tag.
		TradeAction action = new CloseFxYesAction(this, Tags.CLOSE_FX_VIRTUAL_CONFIRM);
		TradeAction action1 = new CloseFxNoAction(this, Tags.NO);
		yesButton = action.createButton();
		noButton = action1.createButton();
		
		// The remember listener is attached here, so it exists only once showDialog has built the
		// buttons.
		rememberCheck.addActionListener(new CloseFxRememberListener(this));

		ButtonPanel panel = new ButtonPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(Box.createHorizontalGlue());
		panel.add(yesButton);
		panel.add(BorderFactory2.createStrut());
		panel.add(noButton);
		panel.add(Box.createHorizontalGlue());
		panel.layoutButtons();
		return panel;
	}
	
	private JPanel createMessagePanel() {
		JPanel panelIcons = new JPanel(new BorderLayout());
		Icon icon = UIManager.getIcon("OptionPane.questionIcon");
		panelIcons.add(new JLabel(icon), BorderLayout.WEST);
		
		JPanel textPanel = new JPanel(new BorderLayout());
        String text = Language.getString("Close_FXVirtual_Note");
        // The note is formatted with symbol and currency joined by a dot; for example, symbol EUR
        // with currency USD gives EUR.USD.
        text = AdjustmentSettings.format(text, position.getSymbol() + "." + position.getCurrency());
		textPanel.add(new JLabel(text), BorderLayout.WEST);
		
		JPanel commonContPanel = new JPanel();
        commonContPanel.setLayout(new BoxLayout(commonContPanel, BoxLayout.LINE_AXIS));
        commonContPanel.add(panelIcons);
        commonContPanel.add(BorderFactory2.createStrut());
        commonContPanel.add(textPanel);
		
		JPanel requestContPanel = new JPanel(new BorderLayout());
		requestContPanel.add(commonContPanel, BorderLayout.CENTER);
		// Under bypass the message has neither the help link nor the titled border.
		if (!PortfolioConfig.bypass) {
			AppContext appContext = AppContext.getInstance();
            if (appContext.isHelpLinkEnabled()) {
                JPanel linkPanel = BorderFactory2.createBoxPanel(BoxLayout.LINE_AXIS);
                linkPanel.add(new JLabel(Language.getString("Close_FXVirtual_Note_More") + " "));
                // The link follows the lead-in label, and trailing glue keeps both left-aligned;
                // clicking it goes to CloseFxVirtualLinkListener.
                linkPanel.add(LinkFactory.getInstance().createLink(
                        Language.getString("Close_FXVirtual_Link"),
                        new CloseFxVirtualLinkListener(this)));
                linkPanel.add(Box.createHorizontalGlue());
                linkPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
                requestContPanel.add(linkPanel, BorderLayout.SOUTH);
            }

            requestContPanel.setBorder(BorderFactory2.createTitledBorder(""));
		}
		return requestContPanel;
	}

	// accessors used by the dialog's listener and action classes
	static void handleWindowClosing(CloseFxVirtualDialog dialog) {
		dialog.onWindowClosing();
	}

	static void handleWindowClosed(CloseFxVirtualDialog dialog) {
		dialog.onWindowClosed();
	}

	static JCheckBox getRememberCheck(CloseFxVirtualDialog dialog) {
		return dialog.rememberCheck;
	}

	static Messages getDialogMessages(CloseFxVirtualDialog dialog) {
		return dialog.getMessages();
	}

	static void storeResult(CloseFxVirtualDialog dialog, int result) {
		dialog.setResult(result);
	}

	static JButton getNoButton(CloseFxVirtualDialog dialog) {
		// Null until showDialog has built the buttons.
		return dialog.noButton;
	}

}
