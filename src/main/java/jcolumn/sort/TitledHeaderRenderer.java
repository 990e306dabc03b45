package jcolumn.sort;

import java.awt.Component;

import javax.swing.JTable;

import jclient.Order;
import jclient.UseCurrentIfBlankPanel;

import jcolumn.TitleSource;

public class TitledHeaderRenderer extends SortArrowRenderer implements
        UseCurrentIfBlankPanel {

    private final TitleSource titleSource;
    private String title = "";

    public TitledHeaderRenderer(TitleSource source) {

        titleSource = source;
        // The title starts from titleFor(null) and changes only through setTitle.
        title = titleSource.titleFor(null);

    }

    /**
     * Returns the component used for drawing the cell. This method is
     * used to configure the renderer appropriately before drawing.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int rowIndex, int colIndex) {

        /*
         * The 'value' parameter is ignored; the current title is drawn instead.
         */
        return super.getTableCellRendererComponent(table,
                title, isSelected, hasFocus,
                rowIndex, colIndex);
    }

    /**
     * Only the stored title changes here; the header shows it the next time it is painted.
     */
    public void setTitle(Order order) {
        title = titleSource.titleFor(order);
    }
}
