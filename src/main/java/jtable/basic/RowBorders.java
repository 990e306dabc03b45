package jtable.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Borders that box a group of rows: the first row is closed at the top, the
 * last at the bottom, and every row at both sides.
 */
public class RowBorders {

    private final Border first;
    private final Border middle;
    private final Border last;

    public RowBorders(Color color, int thickness) {
        first = BorderFactory.createMatteBorder(thickness, thickness, 0, thickness, color);
        middle = BorderFactory.createMatteBorder(0, thickness, 0, thickness, color);
        last = BorderFactory.createMatteBorder(0, thickness, thickness, thickness, color);
    }

    public Border first() {
        return first;
    }

    public Border middle() {
        return middle;
    }

    public Border last() {
        return last;
    }
}
