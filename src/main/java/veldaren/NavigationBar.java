package veldaren;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import veldaren.plaf.ArrowIcons;

/**
 * Back and forward buttons for a range strip: holding a button scrolls the strip that way, as a
 * press beside its window does, until the button is let go.
 */
public class NavigationBar extends JPanel {
    private final PressableComponent strip;
    private final JButton backButton = new JButton(ArrowIcons.forDirection(SwingConstants.WEST));
    private final JButton forwardButton = new JButton(ArrowIcons.forDirection(SwingConstants.EAST));

    public NavigationBar(final PressableComponent strip) {
        super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        this.strip = strip;
        hold(backButton, -1);
        hold(forwardButton, 1);
        add(backButton);
        add(forwardButton);
    }

    private void hold(final JButton button, final int direction) {
        button.setFocusable(false);
        button.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                if (button.isEnabled()) {
                    strip.onPress(direction < 0 ? 0 : strip.getWidth(), direction);
                }
            }

            public void mouseReleased(final MouseEvent e) {
                if (button.isEnabled()) {
                    strip.onRelease();
                }
            }
        });
    }

    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        backButton.setEnabled(enabled);
        forwardButton.setEnabled(enabled);
    }
}
