package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.ColumnsPanel;

import feature.selector.FeatureKey;
import feature.selector.Selector;
import feature.selector.SelectorFeature;
import feature.selector.SelectorKind;

import trader.common.tag.Tags;

/**
 * The columns tab of a layout section. The columns, and the watchlist columns when there are any,
 * are edited as copies in a ColumnsPanel each, offering only the columns whose feature the
 * selector switches on, shown in the layout's colors ({foreground, background}). onOK hands the
 * edited order of the checked columns back to the layout's columns; the columns not offered keep
 * their place after the edited ones.
 */
public class ColumnPanel extends JPanel {

    private final Columns m_columns;
    private final Columns m_wlColumns;
    private final Selector m_selector;
    private Columns m_edited;
    private Columns m_wlEdited;

    /**
     * @param wlColumns the watchlist columns, or null when the layout has none
     * @param colors    {foreground, background} of the column lists
     * @param allowEdit the columns may be moved
     * @param compact   the panel asks for less room
     */
    public ColumnPanel(Columns columns, Columns wlColumns, Color[] colors, Selector selector,
            boolean allowEdit, boolean compact) {
        super(new BorderLayout());
        m_columns = columns;
        m_wlColumns = wlColumns;
        m_selector = selector;
        m_edited = offered(columns);
        m_wlEdited = wlColumns == null ? null : offered(wlColumns);

        ColumnsPanel columnsPanel = new ColumnsPanel(m_edited);
        Component content = columnsPanel;
        if (m_wlEdited != null) {
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab(Tags.COLUMNS.getText(), columnsPanel);
            tabs.addTab(Tags.WATCHLIST.getText(), new ColumnsPanel(m_wlEdited));
            content = tabs;
        }
        applyColors((Container) content, colors, allowEdit);
        add(content, BorderLayout.CENTER);
        if (compact) {
            setPreferredSize(new Dimension(260, 200));
        }
    }

    /** True when the checked edited columns or their order differ from the layout's. */
    public boolean isModified() {
        if (m_edited == null) {
            return false;
        }
        return !sameOrder(m_edited, offered(m_columns))
                || (m_wlEdited != null && !sameOrder(m_wlEdited, offered(m_wlColumns)));
    }

    /** Stores the checked columns in their edited order in the layout's columns. */
    public void onOK() {
        if (m_edited == null) {
            return;
        }
        store(m_edited, m_columns);
        if (m_wlEdited != null) {
            store(m_wlEdited, m_wlColumns);
        }
    }

    /** Lets go of the copies and the column lists; the panel is not used after this. */
    public void dispose() {
        m_edited = null;
        m_wlEdited = null;
        removeAll();
    }

    /** A copy of the columns that the selector lets the user see. */
    private Columns offered(Columns columns) {
        Columns copy = columns.copy2();
        for (int i = copy.size() - 1; i >= 0; i--) {
            if (!isOffered(copy.getColumnAt(i))) {
                copy.remove(i);
            }
        }
        return copy;
    }

    private boolean isOffered(Column column) {
        SelectorKind kind = column.getSelectorKind();
        if (m_selector == null || kind == null || kind == SelectorFeature.NONE || !(kind instanceof FeatureKey)) {
            return true;
        }
        return m_selector.isEnabled((FeatureKey) kind);
    }

    private void store(Columns edited, Columns target) {
        Columns result = edited.copy2();
        for (int i = result.size() - 1; i >= 0; i--) {
            if (!result.getColumnAt(i).shown()) {
                result.remove(i);
            }
        }
        for (int i = 0; i < target.size(); i++) {
            Column column = target.getColumnAt(i);
            if (!result.contains(column) && !isOffered(column)) {
                result.add(column);
            }
        }
        target.copyFrom(result);
    }

    /** Whether the checked columns of a are those of b, in the same order. */
    private static boolean sameOrder(Columns a, Columns b) {
        int j = 0;
        for (int i = 0; i < a.size(); i++) {
            if (a.getColumnAt(i).shown()) {
                if (j >= b.size() || a.getColumnAt(i).getId() != b.getColumnAt(j).getId()) {
                    return false;
                }
                j++;
            }
        }
        return j == b.size();
    }

    /** Shows the column lists in the layout's colors; without edit rights nothing can be moved. */
    private static void applyColors(Container container, Color[] colors, boolean allowEdit) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component child = children[i];
            if (child instanceof JList && colors != null && colors.length == 2) {
                child.setForeground(colors[0]);
                child.setBackground(colors[1]);
            }
            if (!allowEdit) {
                child.setEnabled(false);
            }
            if (child instanceof Container) {
                applyColors((Container) child, colors, allowEdit);
            }
        }
    }
}
