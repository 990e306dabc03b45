/*
 * Paints table cells, and lets a LabelColumn row's label span several columns when the owner's
 * render flag is set and LabelColumn.enabled is off. Each cell from column 0 up to the last column
 * reached by the label's preferred width repaints the whole span from x 0. Cells past that column
 * are painted with their text cleared. Other rows, rows outside the model and the other flag
 * states use the default CellRendererPane painting.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;

import trader.common.BorderFactory2;

/**
 * Renderer pane that paints label rows from the first column over as many columns as their text needs.
 */
class ColumnRendererPane extends CellRendererPane {

    /**
     * Scratch point reused for the row and column hit tests; it is overwritten on every paint
     * call.
     */
    private final Point clipPoint = new Point();

    final HotkeyTableUI owner;

    ColumnRendererPane(HotkeyTableUI hotkeyTableUI) {
	owner = hotkeyTableUI;
    }

    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h, boolean shouldValidate) {
	if (!LabelColumn.enabled && HotkeyTableUI.isRenderFlag(owner)) {
	    clipPoint.x = x;
	    clipPoint.y = y;
	    int row = HotkeyTableUI.getTable(owner).rowAtPoint(clipPoint);
	    if (row < 0 || row >= HotkeyTableUI.getModel(owner).getRowCount()) {
		super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
	    } else {
		Object rowObject = HotkeyTableUI.getModel(owner).getRows().get(row);
		if (rowObject instanceof LabelColumn) {
		    Rectangle bounds = HotkeyTableUI.getTable(owner).getBounds();
		    // The label font is set before getPreferredSize so the measured text width matches
		    // what is drawn.
		    c.setFont(BorderFactory2.createFont(AppContext.getInstance().getFontSettings()));
		    // last column reached by the label text
		    clipPoint.x = ((JComponent) c).getPreferredSize().width;
		    // columnAtPoint gives -1 past the table edge, and that maps to the last column.
		    int maxVisibleColumn = HotkeyTableUI.getTable(owner).columnAtPoint(clipPoint);
		    if (maxVisibleColumn < 0) {
			maxVisibleColumn = HotkeyTableUI.getTable(owner).getColumnCount() - 1;
		    }
		    // The scratch point is reset to the cell's own x to find which column is being
		    // painted.
		    clipPoint.x = x;
		    int column = HotkeyTableUI.getTable(owner).columnAtPoint(clipPoint);
		    // A column of -1 paints nothing; a column past the label's reach is painted blank.
		    if (column < 0 || column > maxVisibleColumn) {
			if (column > maxVisibleColumn) {
			    if (c instanceof JLabel) {
				JLabel l1 = (JLabel) c;
				l1.setText("");
			    }
			    super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
			}
		    } else {
			((LabelColumn) rowObject).styleLabel(c);
			int width = 0;
			if (maxVisibleColumn >= 0) {
			    TableColumnModel tcm = HotkeyTableUI.getTable(owner).getColumnModel();
			    for (int i = 0; i <= Math.min(maxVisibleColumn,
				    HotkeyTableUI.getTable(owner).getColumnCount() - 1); i++) {
				width += tcm.getColumn(i).getWidth();
			    }
			    // Example: column widths 80, 60 and 100 with maxVisibleColumn 1 give 140, then
			    // capped at the table width.
			    width = Math.min(width, bounds.width);
			} else {
			    width = bounds.width;
			}
			// The intercell spacing is subtracted so the span ends inside the last column's grid
			// line.
			w = width - HotkeyTableUI.getTable(owner).getIntercellSpacing().width;
			super.paintComponent(g, c, p, 0, y, w, h, shouldValidate);
		    }
		} else {
		    super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
		}
	    }
	} else {
	    super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
	}
    }
    
}
