package cybezo.settings;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel with one button that runs a command.
 */
public class CommandPanel extends JPanel {
    private final Runnable command;
    private final JButton button;

    public CommandPanel(String label, Runnable command) {
        super(new FlowLayout(FlowLayout.RIGHT));
        this.command = command;
        this.button = new JButton(label);
        button.addActionListener(new ActionCallbackListener(this));
        add(button);
    }

    public JButton getButton() {
        return button;
    }

    /**
     * Runs the panel's command; a panel without one does nothing.
     */
    static void runCommand(CommandPanel panel) {
        if (panel.command != null) {
            panel.command.run();
        }
    }
}
