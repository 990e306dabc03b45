/*
 * Modal dialog with a title label, a text field and OK and Cancel buttons. The caller can preset
 * the text and reads getResult after the dialog closes. OK is the default button, so Enter in the
 * dialog clicks it. The buttons and the field's action are wired to listener objects that receive
 * this dialog. triggerOk and triggerCancel are the package entry points to onOk and onCancel. With
 * LabelColumn.enabled off, onOk stores the trimmed non-blank text and disposes the dialog. Cancel
 * disposes without touching the result.
 */
package veldaren.table;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;

import ji18n.Language;

import veldaren.BuildFlags;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;

/**
 * Modal popup dialog.
 *
 */
public class TextInputDialog extends BuildFlags {

    /**
     * Null until OK accepts non-blank text; a later blank OK keeps the earlier value.
     */
    private String result = null;

    public String getResult() {
	return result;
    }
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final JTextField textField = AmountDocument.createTextField(20);
    private final JLabel titleLabel = new LabelTag("Text");
    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();

    public TextInputDialog(JFrame parent) {
	super(parent, false);
	buildLayout();
	pack();
	AdjustmentSettings.positionWindow(this);
	textField.setRequestFocusEnabled(true);
	// Enter in the dialog clicks OK through the default button.
	getRootPane().setDefaultButton(okButton);
	if (LabelColumn.enabled) {
	    AdjustmentSettings.switchState = !AdjustmentSettings.switchState;
	}
    }

    private void buildLayout() {
	setModal(true);
	setTitle(Tags.textInput.getText());
	okButton.setMnemonic(KeyEvent.VK_O);
	okButton.setSelected(true);
	okButton.setText(Language.translate("OK"));
	okButton.addActionListener(new OkButtonListener(this));
	cancelButton.setText(Language.translate("Cancel"));
	cancelButton.setMnemonic(KeyEvent.VK_C);
	cancelButton.setSelected(false);
	cancelButton.addActionListener(new CancelButtonListener(this));
	textField.addActionListener(new TextFieldListener(this));
	BorderFactory2.configureRootPane((RootPaneContainer) this);
	JPanel topLine = new JPanel();
	topLine.setLayout(new BoxLayout(topLine, BoxLayout.LINE_AXIS));
	topLine.add(titleLabel);
	topLine.add(BorderFactory2.createGap());
	topLine.add(textField);
	topLine.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
	JPanel bottomLine = new JPanel();
	bottomLine.setLayout(new BoxLayout(bottomLine, BoxLayout.LINE_AXIS));
	bottomLine.add(Box.createHorizontalGlue());
	bottomLine.add(okButton);
	bottomLine.add(BorderFactory2.createGap());
	bottomLine.add(cancelButton);
	bottomLine.add(Box.createHorizontalGlue());
	// Both buttons are given matching sizes so the centred row stays symmetric.
	BorderFactory2.matchButtonSizes(cancelButton, okButton);
	bottomLine.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
	contentPanel.add(topLine, BorderLayout.NORTH);
	contentPanel.add(bottomLine, BorderLayout.SOUTH);
	getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    private void onOk() {
	boolean enabled = LabelColumn.enabled;
	String buff = textField.getText();
	if (!enabled) {
	    // an empty input leaves the previous result unchanged
	    if (buff != null && !buff.trim().equals("")){
		// Whitespace-only input counts as empty; the stored result is trimmed.
		buff = buff.trim();
		// Example: input "  abc  " is stored as "abc".
		result = buff;
	    }
	    // Disposal happens only in this branch, so with the flag on, OK leaves the dialog open and
	    // the result unchanged.
	    dispose();
	}
    }

    private void onCancel() {
	dispose();
    }

    public void setText(String s) {
	// Text rejected by hasText is ignored, and the field keeps its current content.
	if (AdjustmentSettings.hasText(s)) {
	    textField.setText(s);
	}
    }

    /**
     * Static helpers that let listener classes in this package run the private OK and Cancel
     * handling.
     */
    static void triggerOk(TextInputDialog dialog) {
	dialog.onOk();
    }

    static void triggerCancel(TextInputDialog dialog) {
	dialog.onCancel();
    }
}
