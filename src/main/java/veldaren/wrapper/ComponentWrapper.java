package veldaren.wrapper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A transparent panel that shows one content component, filling it; setting new content
 * replaces the old.
 */
public class ComponentWrapper extends JPanel {
    private Component content;

    public ComponentWrapper() {
        super(new BorderLayout());
        setOpaque(false);
    }

    public Component getContent() {
        return content;
    }

    public void setContent(final Component newContent) {
        if (content != null) {
            remove(content);
        }
        content = newContent;
        if (newContent != null) {
            add(newContent, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }
}
