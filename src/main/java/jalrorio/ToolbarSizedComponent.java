package jalrorio;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A button sized to the height of a toolbar; pressing it runs its task.
 */
@SuppressWarnings("serial")
public class ToolbarSizedComponent extends JPanel {
    public static final int TOOLBAR_HEIGHT = 22;

    private final Runnable task;

    public ToolbarSizedComponent(String text, Runnable task) {
        super(new BorderLayout());
        this.task = task;
        JButton button = new JButton(text);
        button.addActionListener(new ClickListener(this));
        add(button, BorderLayout.CENTER);
        Dimension size = button.getPreferredSize();
        setPreferredSize(new Dimension(size.width, TOOLBAR_HEIGHT));
    }

    static void handleAction(ToolbarSizedComponent component) {
        component.task.run();
    }
}
