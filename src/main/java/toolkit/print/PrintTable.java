package toolkit.print;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.table.TableModel;

/**
 * A table as it is printed: the header and the text of each cell of a table model, drawn in
 * columns of equal width.
 */
public class PrintTable {
    private final TableModel model;

    public PrintTable(TableModel model) {
        this.model = model;
    }

    public TableModel getModel() {
        return model;
    }

    public int getRowCount() {
        return model == null ? 0 : model.getRowCount();
    }

    public int getColumnCount() {
        return model == null ? 0 : model.getColumnCount();
    }

    /** Indexes of all columns. */
    public int[] allColumns() {
        int[] columns = new int[getColumnCount()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = i;
        }
        return columns;
    }

    public String getHeader(int column) {
        return model.getColumnName(column);
    }

    /** The text of a cell; "" for an empty one. */
    public String getText(int row, int column) {
        Object value = model.getValueAt(row, column);
        return value == null ? "" : value.toString();
    }

    /** Height of the table drawn with these metrics: the header and one line a row. */
    public int getHeight(FontMetrics fm) {
        return (getRowCount() + 1) * fm.getHeight();
    }

    /**
     * Draws the header and the rows from firstRow on, with the given columns, until maxY; returns
     * the first row not drawn.
     */
    public int draw(Graphics g, int x, int y, int width, int maxY, int[] columns, int firstRow) {
        FontMetrics fm = g.getFontMetrics();
        int lineHeight = fm.getHeight();
        int cellWidth = columns.length == 0 ? width : width / columns.length;
        int baseline = y + fm.getAscent();
        for (int c = 0; c < columns.length; c++) {
            g.drawString(clip(getHeader(columns[c]), fm, cellWidth - 4), x + c * cellWidth, baseline);
        }
        g.drawLine(x, y + lineHeight, x + width, y + lineHeight);
        int row = firstRow;
        for (baseline += lineHeight; row < getRowCount() && baseline + fm.getDescent() <= maxY; row++) {
            for (int c = 0; c < columns.length; c++) {
                g.drawString(clip(getText(row, columns[c]), fm, cellWidth - 4), x + c * cellWidth, baseline);
            }
            baseline += lineHeight;
        }
        return row;
    }

    private static String clip(String s, FontMetrics fm, int width) {
        if (fm.stringWidth(s) <= width) {
            return s;
        }
        int n = s.length();
        while (n > 0 && fm.stringWidth(s.substring(0, n) + "..") > width) {
            n--;
        }
        return s.substring(0, n) + "..";
    }
}
