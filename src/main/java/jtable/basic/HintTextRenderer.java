package jtable.basic;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Text renderer that hints whether its cell may be edited: an editable cell
 * gets a small mark in its top right corner, a read only cell grey text.
 */
public class HintTextRenderer extends TextRenderer {

    public static final int STATE_NONE = 0;
    public static final int STATE_EDITABLE = 1;
    public static final int STATE_READ_ONLY = 2;

    /**
     * Renderer shared by the columns that give hints.
     */
    public static final HintTextRenderer INSTANCE = new HintTextRenderer();

    private static final int MARK = 5;

    private int state = STATE_NONE;

    /**
     * Sets the hint for the cell now rendered; read only cells turn grey.
     */
    public void state(int state) {
        this.state = state;
        if (state == STATE_READ_ONLY) {
            setForeground(Color.GRAY);
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (state == STATE_EDITABLE) {
            int w = getWidth();
            g.setColor(getForeground());
            g.fillPolygon(new int[] {w - MARK, w, w}, new int[] {0, 0, MARK}, 3);
        }
    }
}
