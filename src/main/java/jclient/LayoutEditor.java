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

/**
 * Edits the column layouts of the session's pages: a page takes another of the saved layouts,
 * a column of its layout gets its own settings, and a window with its own configuration (the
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
     * that column's settings; else the saved layouts, of which the one selected (Select, then OK)
     * becomes the page's.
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
        JButton close = new JButton(Language.get("OK"));
        close.addActionListener(e -> dialog.dispose());
        dialog.getContentPane().add(layouts, BorderLayout.CENTER);
        dialog.getContentPane().add(close, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        Layout selected = layouts.getSelectedLayout();
        if (selected != null && selected != layout) {
            page.setLayout(selected);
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
