/*
 * Button look that paints an application-set background as a vertical gradient and otherwise
 * behaves like the Metal button look.
 */
package veldaren;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalButtonUI;

public class GradientButtonUI extends MetalButtonUI {
    /**
     * One instance with no per-button state serves every button, because createUI returns it for
     * any component.
     */
    private static final GradientButtonUI sharedInstance = new GradientButtonUI();
    /**
     * Read once when the class loads, so it keeps the default color of the look and feel in force
     * at that time.
     */
    private static Color background = UIManager.getColor(
            "Button.background");

    public static ComponentUI createUI(JComponent component) {
        return sharedInstance;
    }

    // Custom backgrounds are painted as a vertical gradient towards the default button color.
    @Override
    public void update(Graphics graphics, JComponent component) {
        int flag = BuildFlags.flag;

        // UIResource colors come from the look and feel, so default buttons go straight to the
        // normal update. Only colors set by the application get the gradient, which runs from that
        // color at the bottom edge to the default color at the top.
        if (!(getBackgroundColor(component) instanceof UIResource)) {
            Graphics2D g2 = (Graphics2D) graphics;

            g2.setPaint(new GradientPaint(0,

                    component.getHeight(), getBackgroundColor(component), 0, 0,
                    background));
            g2.fill(new Rectangle(0,
                    0, component.getWidth(), component.getHeight()));
            paint(graphics, component);

            // Returning here stops super.update from filling the background again over the
            // gradient.
            if (flag == 0) {
                return;
            }
        }
        super.update(graphics, component);
    }

    protected Color getBackgroundColor(JComponent component) {
        return component.getBackground();
    }
}
