package jclient;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * A popup menu that hosts its items in a content panel inside a scroll pane, so that a long menu
 * can scroll within the screen and panels other than menu items (a search field) can be shown
 * among them. Menu code reaches the items through getContent().
 */
public class HostPopupMenu extends javax.swing.JPopupMenu implements MenuWrapper {

    private final JPanel contentPanel = new JPanel();
    private final JScrollPane scrollPane;
    private boolean fixedSize;

    public HostPopupMenu() {
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setOpaque(false);
        scrollPane = new JScrollPane(contentPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        add(scrollPane);
    }

    /** The panel that holds the items; the menu layout sizes it. */
    public JComponent getContentPanel() {
        return contentPanel;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public JComponent getContent() {
        return contentPanel;
    }

    /**
     * The panel of the items stands for the menu in the menu selection: an item that the mouse
     * enters finds its parent in the selected path, so the menu stays open and the item acts when
     * it is clicked.
     */
    @Override
    public java.awt.Component getComponent() {
        return contentPanel;
    }

    /** A fixed-size menu keeps its size; the menu layout then never adds a scroll bar. */
    public boolean isFixedSize() {
        return fixedSize;
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    public void addMenuItem(JMenuItem item) {
        contentPanel.add(item);
    }

    /** Adds a panel below the items, such as a search panel. */
    public void addContent(JComponent content) {
        contentPanel.add(content);
    }

    public boolean hasItems() {
        return contentPanel.getComponentCount() > 0;
    }

    /** Removes every item and panel of the content. */
    public void clearContent() {
        contentPanel.removeAll();
    }
}
