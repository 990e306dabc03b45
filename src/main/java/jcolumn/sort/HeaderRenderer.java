/*
 * Header cell renderer that draws through one shared, centered base renderer. It sets the header
 * font, puts the text left of the icon and fills that icon from the subclass's iconFor, sized by
 * the font size. HeaderSupport.applyStyle runs last.
 */
package jcolumn.sort;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;

import jtable.basic.BasicCellRenderer;
import jtable.basic.HeaderSupport;

/**
 * Paints sort arrows on headers for the currently sorted column.
 * 
 */
public abstract class HeaderRenderer implements TableCellRenderer {

    /**
     * This is static and shared by every instance and table, so the same label is reconfigured on
     * each call, and any property set on it must be set again every time.
     */
    public static final TableCellRenderer baseRenderer = createBaseRenderer();

    /**
     * Returns the component used for drawing the cell. This method is
     * used to configure the renderer appropriately before drawing.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int rowIndex, int colIndex) {
        JLabel label = (JLabel) baseRenderer.getTableCellRendererComponent(
                table, value, isSelected, hasFocus,
                rowIndex, colIndex);

        label.setFont(AppContext.current().getHeaderFont());
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        // The font is set first so getSize reports the header font's size. For example, a 12-point
        // header font asks iconFor for a 12-sized icon.
        label.setIcon(this.iconFor(table, rowIndex, colIndex, label
                .getFont().getSize()));
        HeaderSupport.applyStyle(label, table, colIndex);

        return label;
    }

    public abstract Icon iconFor(JTable table, int rowIndex, int colIndex, int textSize);

    private static TableCellRenderer createBaseRenderer() {
        DefaultTableCellRenderer result = new BasicCellRenderer();
        result.setHorizontalAlignment(SwingConstants.CENTER);
        return result;
    }
}
