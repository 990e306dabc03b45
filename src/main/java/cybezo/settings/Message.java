package cybezo.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * Asks the user for a line of text, such as a chart name. The OK button is enabled only while
 * the text is not blank; each action in the field checks it again.
 */
public class Message extends JDialog {
	private final JTextField input = new JTextField(20);
	private final JButton okButton = new JButton(Language.get("OK"));
	private boolean accepted;

	public Message(Frame owner, String prompt, String text) {
		super(owner, true);
		JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT));
		center.add(new JLabel(prompt));
		input.setText(text);
		center.add(input);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		input.addActionListener(new ButtonEnableListener(this));
		okButton.addActionListener(e -> {
			accepted = true;
			setVisible(false);
		});
		okButton.setEnabled(isInputValid());
		pack();
	}

	public boolean isInputValid() {
		return input.getText().trim().length() > 0;
	}

	public String getInput() {
		return input.getText().trim();
	}

	public boolean isAccepted() {
		return accepted;
	}

	static JButton getOkButton(Message message) {
		return message.okButton;
	}
}
