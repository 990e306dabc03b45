/*
 * Keeps its controls twice, in the components list that orders and dedupes them and in the bar
 * panel that lays them out, and each add or remove changes both. The insets reserve a top strip as
 * tall as the title or the bar, whichever is taller, plus the frame's padding. Each paintBorder
 * draws the title and the frame, then placeBar moves the bar into the root pane's palette layer
 * over the strip right of the title. A hierarchy listener on the painted component takes the bar
 * down when that component stops showing, and the next paint puts it back.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import trader.action.ToolbarAction;

/**
 * A border with a title and a row of controls (buttons, toolbars) along the top edge of a panel.
 * The controls live in the palette layer of the panel's root pane, over the border's top strip,
 * so they take clicks like any other component; the border moves them there each time it paints.
 * A framed border also draws a line around the panel.
 */
public class ToolbarBorder extends AbstractBorder implements RefreshableBorder
{
    /**
     * Pixels used as the gap between controls, the indent on each side of the title, and each
     * side's inset when framed.
     */
    private static final int PAD = 2;

    private String title;

    private final boolean framed;

    private final boolean rightAligned;

    private final JPanel bar;

    /**
     * Holds the same controls as the bar, in the same order; the contains checks keep a control
     * from going in twice.
     */
    private final List components = new ArrayList();

    /**
     * The component the hider is registered on; placeBar moves the listener when the border paints
     * a different component.
     */
    private Component owner;

    private final HierarchyListener hider = new HierarchyListener()
    {
        public void hierarchyChanged(HierarchyEvent e)
        {
            // Only a change to not showing counts; other hierarchy changes leave the bar where it
            // is.
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && !e.getComponent().isShowing()) {
                dispose();
            }
        }
    };

    public ToolbarBorder(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        this.title = title;
        this.framed = framed;
        this.rightAligned = rightAligned;
        this.bar = new JPanel(new FlowLayout(rightAligned ? FlowLayout.RIGHT : FlowLayout.LEFT, PAD, 0));
        this.bar.setOpaque(false);
        setComponents(components);
    }

    public static ToolbarBorder create(Component[] components, boolean framed, boolean rightAligned)
    {
        return new ToolbarBorder(null, components, framed, rightAligned);
    }

    public static ToolbarBorder create(ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        return new ToolbarBorder(null, buttonsFor(actions), framed, rightAligned);
    }

    /** One small button per action, in order. */
    static Component[] buttonsFor(Action[] actions)
    {
        Component[] buttons = new Component[actions == null ? 0 : actions.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = createButton(actions[i]);
        }
        return buttons;
    }

    static AbstractButton createButton(Action action)
    {
        JButton button = new JButton(action);
        // With an icon the button shows the icon alone; without one the action's name stays as its
        // label.
        if (button.getIcon() != null) {
            button.setText(null);
        }
        BorderFactory2.styleButton(button);
        button.setMargin(new Insets(0, 2, 0, 2));
        return button;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
        // Repaints the host so that the new title shows when the border next paints.
        refresh();
    }

    /** Replaces the controls. */
    public void setComponents(Component[] components)
    {
        this.components.clear();
        bar.removeAll();
        for (int i = 0; components != null && i < components.length; i++) {
            add(components[i]);
        }
    }

    public void setComponents(Collection components)
    {
        setComponents((Component[]) components.toArray(new Component[components.size()]));
    }

    public void add(Component c)
    {
        if (c != null && !components.contains(c)) {
            components.add(c);
            bar.add(c);
        }
    }

    /** Puts the control at the index, ahead of the controls from there on. */
    public void add(Component c, int index)
    {
        if (c != null && !components.contains(c)) {
            // An index past the end throws from the list before the bar is changed, so the two
            // stay in step.
            components.add(index, c);
            bar.add(c, index);
        }
    }

    public void remove(Component c)
    {
        // Only a control this border holds is taken off the bar.
        if (components.remove(c)) {
            bar.remove(c);
        }
    }

    public void addAction(ToolbarAction action)
    {
        add(createButton(action));
    }

    /** The i-th control. */
    public Component getAction(int i)
    {
        return (Component) components.get(i);
    }

    public int getComponentCount()
    {
        return components.size();
    }

    /** Lays the controls out again and repaints the panel under the border. */
    public void refresh()
    {
        bar.revalidate();
        // Once placed, the host is the layered pane; repainting it clears the area the bar
        // covered.
        Container host = bar.getParent();
        if (host != null) {
            host.repaint();
        }
        bar.repaint();
    }

    /** Takes the controls off the root pane; the border shows them again when it next paints. */
    public void dispose()
    {
        // The hider stays registered and the list keeps its controls, so the next paint of the
        // owner adds the bar again.
        Container parent = bar.getParent();
        if (parent != null) {
            parent.remove(bar);
            parent.repaint();
        }
    }

    private int titleHeight(Component c)
    {
        if (title == null || title.length() == 0) {
            return 0;
        }
        // Falls back to the look and feel's label font where the component has none.
        return c.getFontMetrics(c.getFont() != null ? c.getFont() : UIManager.getFont("Label.font")).getHeight();
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets)
    {
        int side = framed ? PAD : 0;
        // Example: framed, title 16 px high, bar preferring 22 px: top is max(16, 22) + 2 = 24 and
        // the other sides are 2.
        int top = components.isEmpty() ? titleHeight(c) : Math.max(titleHeight(c), bar.getPreferredSize().height);
        insets.top = top + side;
        insets.left = side;
        insets.bottom = side;
        insets.right = side;
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Insets insets = getBorderInsets(c);
        // The band the title and bar share; the frame line is drawn from below it.
        int strip = insets.top - (framed ? PAD : 0);
        int textWidth = 0;
        if (title != null && title.length() > 0) {
            FontMetrics fm = g.getFontMetrics(c.getFont());
            g.setColor(c.getForeground());
            // Centres the text in the strip: with a 24 px strip, font height 16 and ascent 12, the
            // baseline is y + 4 + 12.
            g.drawString(title, x + PAD, y + (strip - fm.getHeight()) / 2 + fm.getAscent());
            // The bar starts past the title and its padding on both sides.
            textWidth = fm.stringWidth(title) + 2 * PAD;
        }
        if (framed) {
            Color line = BorderFactory2.getBorderColor();
            g.setColor(line);
            g.drawRect(x, y + strip, width - 1, height - strip - 1);
        }
        placeBar(c, x + textWidth, y, width - textWidth, strip);
    }

    /** Puts the controls over the top strip of c, in its root pane's palette layer. */
    private void placeBar(Component c, int x, int y, int width, int height)
    {
        // With no controls, or a component not showing, nothing goes onto the root pane.
        if (components.isEmpty() || !c.isShowing()) {
            return;
        }
        JRootPane root = SwingUtilities.getRootPane(c);
        if (root == null) {
            return;
        }
        // Registering only when the owner changes keeps repeated paints from adding the listener
        // again and again.
        if (owner != c) {
            if (owner != null) {
                owner.removeHierarchyListener(hider);
            }
            owner = c;
            c.addHierarchyListener(hider);
        }
        JLayeredPane layers = root.getLayeredPane();
        // Added again only where it is missing, e.g. after dispose.
        if (bar.getParent() != layers) {
            layers.add(bar, JLayeredPane.PALETTE_LAYER);
        }
        Dimension pref = bar.getPreferredSize();
        // The bar is never wider than the room beside the title; negative room gives it width 0.
        int w = Math.min(pref.width, Math.max(0, width));
        // Example: right-aligned, x 40, room 200, bar preferring 80: left is 40 + 200 - 80 = 160.
        int left = rightAligned ? x + width - w : x;
        Point p = SwingUtilities.convertPoint(c, left, y, layers);
        // Bounds change only when they differ, since paints come often and each setBounds with
        // validate would lay the bar out again.
        if (bar.getX() != p.x || bar.getY() != p.y || bar.getWidth() != w || bar.getHeight() != height) {
            bar.setBounds(p.x, p.y, w, height);
            bar.validate();
        }
    }
}
