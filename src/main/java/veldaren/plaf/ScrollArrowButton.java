package veldaren.plaf;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An arrow button whose direction can be turned, as a fold toggle does.
 */
public class ScrollArrowButton extends BasicArrowButton {
    public ScrollArrowButton(final int direction) {
        super(direction);
    }

    /** Points the arrow in the SwingConstants direction and repaints it. */
    public void setArrowDirection(final int direction) {
        setDirection(direction);
        repaint();
    }
}
