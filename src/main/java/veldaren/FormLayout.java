package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the children out as form rows of two: a label and its field. The labels share a column
 * as wide as the widest label; the fields take the rest of the width. Rows are as tall as their
 * taller child and the gap separates rows and the two columns. A row whose label is hidden
 * still shows its field; a row whose field is hidden takes no room, its label with it.
 */
public class FormLayout implements LayoutManager {
    private int gap;

    public FormLayout() {
        this(4);
    }

    public FormLayout(final int gap) {
        this.gap = gap;
    }

    public void setGap(final int gap) {
        this.gap = gap;
    }

    public int getGap() {
        return gap;
    }

    public void addLayoutComponent(final String name, final Component comp) {
    }

    public void removeLayoutComponent(final Component comp) {
    }

    private static Dimension pref(final Component c) {
        return c != null && c.isVisible() ? c.getPreferredSize() : new Dimension(0, 0);
    }

    private static Component at(final Container parent, final int index) {
        return index < parent.getComponentCount() ? parent.getComponent(index) : null;
    }

    /** The label of the row at the index; none where the row's field is hidden. */
    private static Component labelAt(final Container parent, final int index) {
        final Component field = at(parent, index + 1);
        return field != null && !field.isVisible() ? null : parent.getComponent(index);
    }

    private int labelWidth(final Container parent) {
        int width = 0;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            width = Math.max(width, pref(labelAt(parent, i)).width);
        }
        return width;
    }

    public Dimension preferredLayoutSize(final Container parent) {
        final int labelWidth = labelWidth(parent);
        int fieldWidth = 0;
        int height = 0;
        int rows = 0;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            final Dimension label = pref(labelAt(parent, i));
            final Dimension field = pref(at(parent, i + 1));
            final int rowHeight = Math.max(label.height, field.height);
            if (rowHeight > 0) {
                fieldWidth = Math.max(fieldWidth, field.width);
                height += rowHeight;
                rows++;
            }
        }
        height += rows > 1 ? gap * (rows - 1) : 0;
        final Insets in = parent.getInsets();
        return new Dimension(labelWidth + gap + fieldWidth + in.left + in.right, height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(final Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(final Container parent) {
        final Insets in = parent.getInsets();
        final int labelWidth = labelWidth(parent);
        final int fieldX = in.left + labelWidth + gap;
        final int fieldWidth = Math.max(0, parent.getWidth() - in.right - fieldX);
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            final Component label = labelAt(parent, i);
            final Component field = at(parent, i + 1);
            final int rowHeight = Math.max(pref(label).height, pref(field).height);
            if (rowHeight == 0) {
                parent.getComponent(i).setBounds(0, 0, 0, 0);
                continue;
            }
            if (label != null) {
                label.setBounds(in.left, y, labelWidth, rowHeight);
            }
            if (field != null) {
                field.setBounds(fieldX, y, fieldWidth, rowHeight);
            }
            y += rowHeight + gap;
        }
    }
}
