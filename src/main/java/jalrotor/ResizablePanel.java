package jalrotor;

import java.awt.BorderLayout;
import java.awt.event.WindowStateListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import jalrotor.marketvalue.MarketValueTable;

/**
 * The content of the account window: the section stack, shown directly while it fits and inside
 * a scroll pane once the summary cannot shrink further. A resize handler keeps it fitted; the
 * currency actions go to the market value table.
 */
@SuppressWarnings("serial")
public class ResizablePanel extends javax.swing.JPanel {
    private final TabPanel tabs;
    private final JComponent main;
    private final MarketValueTable listener;
    private final PanelResizeHandler resizeHandler;
    private JScrollPane scrollPane;
    private boolean layoutPending;

    public ResizablePanel(TabPanel tabs, MarketValueTable listener) {
        super(new BorderLayout());
        this.tabs = tabs;
        this.main = tabs;
        this.listener = listener;
        add(main, BorderLayout.CENTER);
        resizeHandler = new PanelResizeHandler(this, null);
        addComponentListener(resizeHandler);
        // a currency row's popup closes its balance, or all balances not in the base currency
        final javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();
        popup.add(new CloseCurrencyPositionAction(this, ji18n.Language.get("Close_Currency_Position")));
        popup.add(new CloseAllNonBaseAction(this, ji18n.Language.get("Close_All_Non_Base")));
        listener.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                if (javax.swing.SwingUtilities.isRightMouseButton(e) && listener.rowAtPoint(e.getPoint()) != -1) {
                    listener.setRowSelectionInterval(listener.rowAtPoint(e.getPoint()), listener.rowAtPoint(e.getPoint()));
                    popup.show(listener, e.getX(), e.getY());
                }
            }
        });
    }

    /** The handler to register with the window, so a change of the window state refits. */
    public WindowStateListener getWindowStateListener() {
        return resizeHandler;
    }

    public boolean isLayoutPending() {
        return layoutPending;
    }

    static MarketValueTable getListener(ResizablePanel panel) {
        return panel.listener;
    }

    static TabPanel getTabs(ResizablePanel panel) {
        return panel.tabs;
    }

    static JComponent getMain(ResizablePanel panel) {
        return panel.main;
    }

    static JScrollPane getScrollPane(ResizablePanel panel) {
        return panel.scrollPane;
    }

    static void setScrollPane(ResizablePanel panel, JScrollPane scrollPane) {
        panel.scrollPane = scrollPane;
    }

    static JScrollPane createScrollPane(ResizablePanel panel, JComponent content) {
        JScrollPane pane = new JScrollPane(content);
        pane.setBorder(null);
        return pane;
    }

    static void setLayoutPending(ResizablePanel panel, boolean pending) {
        panel.layoutPending = pending;
    }

    /** Lays the panel out again if a section changed size, and clears the pending mark. */
    static void relayout(ResizablePanel panel) {
        if (panel.layoutPending) {
            panel.layoutPending = false;
            panel.revalidate();
            panel.repaint();
        }
    }
}
