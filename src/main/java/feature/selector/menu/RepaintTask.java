package feature.selector.menu;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * One step of the expander flash: paints the button in the colour, or in its normal colour for
 * null.
 */
class RepaintTask implements Runnable {

    private final JComponent button;
    private final Color color;

    RepaintTask(JComponent button, Color color) {
        this.button = button;
        this.color = color;
    }

    public void run() {
        button.setBackground(color);
        button.setOpaque(color != null);
        button.repaint();
    }
}
