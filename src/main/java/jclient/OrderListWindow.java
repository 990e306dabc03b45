package jclient;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import ji18n.Language;

import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

/**
 * A window of order lists, a tab each; its reload button (ReloadAction) reloads the list of the
 * tab shown.
 */
class OrderListWindow extends JFrame {

    /** The list of one tab: a table of orders. */
    static class View extends JScrollPane {
        private final LayoutTableModel model;

        View(LayoutTableModel model) {
            super(new LayoutTable(model));
            this.model = model;
        }

        LayoutTableModel getModel() {
            return model;
        }
    }

    private final JTabbedPane tabs = new JTabbedPane();

    OrderListWindow(String title) {
        super(title);
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(new ReloadAction(this, Language.get("Reload")).createButton());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
    }

    /** Adds a tab showing the orders of the model. */
    void addView(String title, LayoutTableModel model) {
        tabs.addTab(title, new View(model));
    }

    /** The list of the tab shown. */
    static View getView(OrderListWindow window) {
        return (View) window.tabs.getSelectedComponent();
    }
}
