package jclient;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;

import ji18n.Language;

import jcolumn.Column;
import jcolumn.ColumnConfigDialog;
import jcolumn.Layout;
import jcolumn.LayoutsPanel;
import jcolumn.TickerColumns;
import trader.configuration.data.LayoutSectionView;

/**
 * Edits the column layouts of the session's pages: a page's layout gets columns added, removed
 * and moved (its layout section), or the page takes another of the saved layouts, a column of
 * its layout gets its own settings, and a window with its own configuration (the
 * portfolio) opens its section of the configuration window.
 */
public class LayoutEditor {

    private final AppContext context;

    public LayoutEditor(AppContext context) {
        this.context = context;
    }

    /**
     * Opens the configuration window on the section of the window (windowKey); the window's
     * section holds the settings of all its tabs, so the title and tab key do not narrow it.
     */
    public void openWindow(String windowKey, String titleKey, String tabKey) {
        ConfigUtil.getWindow().showSection(windowKey);
    }

    /**
     * Edits the layout of the page over the owner window: with a column named (by its header),
     * that column's settings; else the layout's section (its columns and colours) and the saved
     * layouts: the one selected (Select, then OK) becomes the page's, or else the columns edited.
     */
    public void openLayout(Window owner, Session page, Layout layout, String selectedColumn) {
        if (selectedColumn != null && layout != null) {
            Column column = find(layout.getColumns(), selectedColumn);
            if (column != null) {
                if (ColumnConfigDialog.show(owner, layout, layout.getColumns(), column).isChanged()) {
                    page.setLayout(layout);
                }
                return;
            }
        }
        JDialog dialog = new JDialog(owner, Language.get("Layout"), Dialog.ModalityType.APPLICATION_MODAL);
        LayoutsPanel layouts = new LayoutsPanel(context.getLayout());
        LayoutSectionView section = layout == null ? null : new LayoutSectionView(null, "Page",
            page.getConfigMode().getColumns(layout), null, layout, null, true, true, context.getFeatureSelector());
        if (section != null) {
            section.add(Language.get("Layout"), layouts);
        }
        JButton close = new JButton(Language.get("OK"));
        close.addActionListener(e -> dialog.dispose());
        dialog.getContentPane().add(section != null ? section : layouts, BorderLayout.CENTER);
        dialog.getContentPane().add(close, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        Layout selected = layouts.getSelectedLayout();
        if (selected != null && selected != layout) {
            // the table takes the layout's columns, then hands the layout on to its page
            page.getTable().setLayout(selected);
        } else if (section != null) {
            // the columns checked on the columns tab, in their order, become the page's
            section.scrapeDataFromView();
            section.releaseResources();
            layout.apply();
            page.setLayout(layout);
        }
    }

    private static Column find(TickerColumns columns, String header) {
        for (int i = 0; columns != null && i < columns.size(); i++) {
            Column column = columns.getColumnAt(i);
            if (header.equals(column.getHeaderText())) {
                return column;
            }
        }
        return null;
    }
}
