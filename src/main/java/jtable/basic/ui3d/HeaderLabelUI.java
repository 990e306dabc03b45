package jtable.basic.ui3d;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

import jtable.basic.SelectableComponent;

/**
 * Label look with a raised background: an opaque label whose component reports
 * itself selected is filled with a gradient from a lighter to a darker shade of
 * its background; other opaque labels are filled flat.
 */
public class HeaderLabelUI extends BasicLabelUI {

    public void update(Graphics g, JComponent c) {
        if (c.isOpaque()) {
            Color bg = c.getBackground();
            if (bg != null) {
                boolean raised = c instanceof SelectableComponent && ((SelectableComponent) c).selected();
                Graphics2D g2 = (Graphics2D) g;
                Paint old = g2.getPaint();
                if (raised) {
                    g2.setPaint(new GradientPaint(0, 0, bg.brighter(), 0, c.getHeight(), bg.darker()));
                } else {
                    g2.setPaint(bg);
                }
                g2.fillRect(0, 0, c.getWidth(), c.getHeight());
                g2.setPaint(old);
            }
        }
        paint(g, c);
    }
}
