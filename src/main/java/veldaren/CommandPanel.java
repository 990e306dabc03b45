package veldaren;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A command line: a text field and a button; Enter or the button runs the command action with
 * the typed text as the event's command, then clears the field.
 */
public class CommandPanel extends JPanel {
    private final JTextField field = new JTextField(20);
    private final Action command;

    public CommandPanel(final Action command) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.command = command;
        final JButton button = new JButton((String) command.getValue(Action.NAME));
        final ActionTriggerListener trigger = new ActionTriggerListener(this);
        field.addActionListener(trigger);
        button.addActionListener(trigger);
        add(field);
        add(button);
    }

    public JTextField getField() {
        return field;
    }

    /** Runs the command with the typed text; an empty field runs nothing. */
    static void execute(final CommandPanel panel) {
        final String text = panel.field.getText().trim();
        if (text.length() == 0 || !panel.command.isEnabled()) {
            return;
        }
        panel.command.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, text));
        panel.field.setText("");
    }
}
