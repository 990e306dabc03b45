/*
 * Renders list cells with the 3D text label UI. ColumnOption cells are flagged as selected and get
 * the theme highlight background, and BaseMessage cells show their own tooltip.
 */
package feature.customerpanel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jcolumn.ColumnOption;

import jtable.basic.SelectableRenderer;
import jtable.basic.TextRenderer3D;

import veldaren.plaf.Theme;

public class CustomerListCellRenderer extends DefaultListCellRenderer implements SelectableRenderer {

    private boolean selected;

    public CustomerListCellRenderer() {
        setUI(TextRenderer3D.LABEL_UI);
    }

    public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1) {
        super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
        // This is reset on every call because one renderer instance draws every cell, so
        // selected() reports only the cell rendered last.
        selected = false;
        setToolTipText(null);
        if (obj instanceof BaseMessage) {
            setToolTipText(((BaseMessage) obj).getToolTip());
            return this;
        }
        if (obj instanceof ColumnOption) {
            selected = true;
            // The second render restores the default colors, and then the background is overridden
            // with the theme highlight.
            Component component = super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
            setBackground(Theme.getInstance().getHighlightBackground());
            return component;
        }
        return super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
    }

    public boolean selected() {
        return selected;
    }

}
