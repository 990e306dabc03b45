/*
 * Builds a panel with a header row above the given content: the title label sits on the left and a
 * right-aligned button strip on the right. The constructor also adds the tab to the view's center,
 * so callers never add it themselves. The title and content stay fixed once built; only the header
 * buttons can be replaced, through setHeaderComponents.
 */
package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The tab of an account view: a header with the view's title and header buttons over the view's
 * content. It places itself in the view.
 */
@SuppressWarnings("serial")
public class JtsTabComponent extends JPanel {
    private final String key;
    private final JLabel titleLabel;
    /**
     * Right-aligned, with 2-pixel horizontal gaps and no vertical gap; it is made transparent so
     * the header's background shows behind the buttons.
     */
    private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    private final JComponent content;

    public JtsTabComponent(AccountViewPanel view, String key, String title, Icon icon, JComponent content) {
        super(new BorderLayout());
        this.key = key;
        this.content = content;
        this.titleLabel = new JLabel(title, icon, JLabel.LEFT);
        JPanel header = new JPanel(new BorderLayout());
        header.add(titleLabel, BorderLayout.WEST);
        buttons.setOpaque(false);
        header.add(buttons, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        view.add(this, BorderLayout.CENTER);
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    public JComponent getContent() {
        return content;
    }

    /**
     * Replaces every header button with the given ones, in array order. Null entries are skipped,
     * so an array of only nulls leaves the strip empty. revalidate and repaint make the strip lay
     * out again right away.
     */
    public void setHeaderComponents(Component[] components) {
        buttons.removeAll();
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
                buttons.add(components[i]);
            }
        }
        buttons.revalidate();
        buttons.repaint();
    }
}
