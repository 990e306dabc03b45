package veldaren;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import veldaren.plaf.ArrowIcons;

/**
 * A range strip with back and forward buttons beside it: holding a button scrolls the strip that
 * way, as a press beside its window does, until the button is let go.
 */
public class NavigationBar extends JPanel {
    private final PressableComponent strip;
    private final JButton backButton = new JButton(ArrowIcons.forDirection(SwingConstants.WEST));
    private final JButton forwardButton = new JButton(ArrowIcons.forDirection(SwingConstants.EAST));

    public NavigationBar(final PressableComponent strip) {
        super(new BorderLayout());
        this.strip = strip;
        hold(backButton, -1);
        hold(forwardButton, 1);
        // the strip (the chart's time axis labels) fills the bar, the buttons stand at its right
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        buttons.add(backButton);
        buttons.add(forwardButton);
        add(strip, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    private void hold(final JButton button, final int direction) {
        button.setFocusable(false);
        button.addMouseListener(new MouseAdapter() {
            private boolean pressed;

            public void mousePressed(final MouseEvent e) {
                if (button.isEnabled()) {
                    pressed = true;
                    strip.onPress(direction < 0 ? 0 : strip.getWidth(), direction);
                }
            }

            public void mouseReleased(final MouseEvent e) {
                if (pressed) {
                    pressed = false;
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
