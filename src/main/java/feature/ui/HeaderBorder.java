/*
 * Draws the line in the look and feel's separator colour (gray when none is set) and reserves one
 * pixel of top inset, so the panel's content starts below the line.
 */
package feature.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * The separator above a foldable panel: a one pixel line along the top edge.
 */
@SuppressWarnings("serial")
public class HeaderBorder extends AbstractBorder
{
    @Override
    public void paintBorder(Component c,Graphics g,int x,int y,int width,int height){
        Color color=UIManager.getColor("Separator.foreground");
        g.setColor(color!=null?color:Color.GRAY);
        // The end point is inclusive: with x 0 and width 100, the line covers pixels 0 to 99.
        g.drawLine(x,y,x+width-1,y);
    }

    @Override
    public Insets getBorderInsets(Component c){
        return new Insets(1,0,0,0);
    }

    @Override
    public Insets getBorderInsets(Component c,Insets insets){
        insets.set(1,0,0,0);
        return insets;
    }
}
