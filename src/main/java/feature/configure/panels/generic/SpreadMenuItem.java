package feature.configure.panels.generic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import feature.configure.panels.custom.driver_panels.DriverPanels;

import ji18n.Language;

import jcolumn.Column;
import jcolumn.ColumnPairMode;

/**
 * The column menu item that spreads the width of a pair of columns evenly: the columns of the pair
 * that the mode includes take the average width of the two. It shows only while the menu has both
 * columns of a pair.
 */
public class SpreadMenuItem extends JMenuItem {

    private final DriverPanels layouts;
    private final ColumnPairMode mode;
    private Column primary;
    private Column secondary;

    public SpreadMenuItem(DriverPanels layouts, ColumnPairMode mode) {
        super(Language.get("Spread_columns_evenly"));
        this.layouts = layouts;
        this.mode = mode;
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                spread();
            }
        });
    }

    /** The pair under the mouse; either may be null. */
    public void setColumns(Column primary, Column secondary) {
        this.primary = primary;
        this.secondary = secondary;
        setVisible(primary != null && secondary != null);
    }

    private void spread() {
        if (primary == null || secondary == null) {
            return;
        }
        int width = (primary.getPreferredWidth() + secondary.getPreferredWidth()) / 2;
        if (mode.includesFirst()) {
            primary.setPreferredWidth(width);
        }
        if (mode.includesSecond()) {
            secondary.setPreferredWidth(width);
        }
        layouts.refreshLayouts();
    }
}
