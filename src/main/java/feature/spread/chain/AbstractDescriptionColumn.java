/*
 * Base for read-only description columns. Subclasses supply the text for a row object, and
 * rendering writes it into a left-aligned black label whose background is darker for shaded rows.
 */
package feature.spread.chain;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import jutils.Colors;

public abstract class AbstractDescriptionColumn extends NonEditableColumn
{
    public static final Color normalColor = Colors.PANEL_BACKGROUND;
    public static final Color darkerColor = Colors.PANEL_BACKGROUND.darker();

    public abstract String getText(ConfigureOnDoubleClick crosslistdisplay);

    public void renderCell(BasicTable basictable, Object obj, Component component, boolean flag, boolean flag1)
    {
        // Row objects must be ConfigureOnDoubleClick and the component must be a JLabel; anything
        // else throws ClassCastException.
        ConfigureOnDoubleClick crosslistdisplay = (ConfigureOnDoubleClick)obj;
        JLabel jlabel = (JLabel)component;
        jlabel.setText(getText(crosslistdisplay));
        jlabel.setHorizontalAlignment(2);
        jlabel.setForeground(Color.BLACK);
        jlabel.setBackground(crosslistdisplay.isShaded() ? darkerColor : normalColor);
    }
}
