/*
 * Models one group in a tree of table header groups, whose children are table columns or further
 * groups. Each group draws its own header with a renderer and reports its size from the widths of
 * its children. findPath walks the tree to find which nested groups a given column sits under.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ColumnGroup {
    private TableCellRenderer renderer;
    private Vector children;
    private String name;
    private String title;
    private Icon icon;

    public Object getName() {
        return name;
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    String getTitle() {
        return title;
    }

    Icon getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public ColumnGroup(String name) {
        this(null, name);
    }

    /**
     * A null renderer falls back to a GroupHeaderRenderer bound to this group, so renderer is
     * never null right after construction.
     */
    public ColumnGroup(TableCellRenderer renderer, String name) {
        if (renderer != null) {
            this.renderer = renderer;
        } else {
            this.renderer = new GroupHeaderRenderer(this);
        }
        this.name = name;
        children = new Vector();
    }

    /**
     * Null children are ignored; duplicates are appended without any check.
     */
    public void addChild(Object child) {
        if (child == null) {
            return;
        }
        children.addElement(child);
    }

    public void clearChildren() {
        children.removeAllElements();
    }

    // Returns the chain of groups from this one down to the group holding the column, or null.
    public Vector findPath(TableColumn column, Vector path) {
        int flag = BuildFlags.flag;
        // Each call appends this group to the path, and each child group gets its own clone, so a
        // failed branch leaves no entries in the path tried next. When BuildFlags.flag is zero,
        // children that are not groups are skipped: column C in group B under group A gives the
        // path [A, B].
        path.addElement(this);

        if (children.contains(column)) {
            return path;
        }
        Enumeration elements = children.elements();

        while (elements.hasMoreElements()) {
            Object child = elements.nextElement();

            if (!(child instanceof ColumnGroup)) {
                if (flag == 0) {
                    continue;
                }
            }
            Vector found = ((ColumnGroup) child).findPath(column,
                    (Vector) path.clone());

            if (found != null) {
                return found;
            }
            if (flag != 0) {
                break;
            }
        }
        return null;
    }

    public void setRenderer(TableCellRenderer renderer) {
        int flag = BuildFlags.flag;

        // When BuildFlags.flag is zero, a null renderer is ignored and the current one is kept.
        if (renderer == null) {
            if (flag == 0) {
                return;
            }
        }
        this.renderer = renderer;
    }

    public Dimension computeSize(JTable table) {
        int flag = BuildFlags.flag;
        Component header = renderer.getTableCellRendererComponent(table,
                getName(), false, false, -1, -1);
        // Height comes from the header component the renderer builds for this group's name. Width
        // is the sum over the children, and child groups are measured recursively. With
        // BuildFlags.flag zero, columns of 50 and 70 plus a subgroup totalling 30 give a width of
        // 150.
        int height = header.getPreferredSize().height;
        int width = 0;
        Enumeration elements = children.elements();

        while (elements.hasMoreElements()) {
            Object child = elements.nextElement();

            if (child instanceof TableColumn) {
                width += ((TableColumn) child).getWidth();
            } else {
                width += ((ColumnGroup) child).computeSize(table).
                        width;
            }
            if (flag != 0) {
                break;
            }
        }
        return new Dimension(width, height);
    }

    public void setColumnWidth(int width) {
        int flag = BuildFlags.flag;
        Enumeration elements = children.elements();

        while (elements.hasMoreElements()) {
            Object child = elements.nextElement();

            // With BuildFlags.flag zero, the width is passed down recursively through every child
            // group.
            if (child instanceof ColumnGroup) {
                ((ColumnGroup) child).setColumnWidth(width);
            }
            if (flag != 0) {
                break;
            }
        }
    }
}
