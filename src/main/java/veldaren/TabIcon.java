package veldaren;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

import trader.action.TradeAction;
import trader.common.IconCatalog;

/**
 * An Icon placed on a tab that runs an action when clicked.
 * Adds a mouse listener to the tabbed pane when first painted.
 */
public class TabIcon implements Icon
{
    private final Icon baseIcon;
    private TradeAction action;
    private JTabbedPane tabbedPane = null;
    /**
     * Marked transient, so the bounds are not serialized and are rebuilt by the next paint.
     */
    private transient Rectangle iconBounds = null;

    public TabIcon(final TradeAction action)
    {
        this(action, IconCatalog.TAB_ACTION.getIcon());
    }

    private TabIcon(final TradeAction action, final Icon base)
    {
        baseIcon = base;
        this.action = action;
    }

    /**
     * Paint icon to component.
     * @param c component containing tab.
     * @param g graphics to paint with.
     * @param x icon start x point.
     * @param y icon start y point.
     * @see Icon#paintIcon(Component, Graphics,int,int)
     */
    public void paintIcon(
        final Component c,
        final Graphics g,
        final int x,
        final int y)
    {
        // The listener is added once, on the first paint; the component must be a JTabbedPane or
        // the cast throws.
        if (null == tabbedPane)
        {
            tabbedPane = (JTabbedPane)c;
            tabbedPane.addMouseListener(new TabClickListener(this));
        }
        // The bounds are refreshed on every paint so clicks are matched against the latest
        // position; they stay null until the first paint.
        iconBounds = new Rectangle(x, y, getIconWidth(), getIconHeight());
        baseIcon.paintIcon(c, g, x, y);
    }

    /**
     * @return width of icon.
     * @see Icon#getIconWidth()
     */
    public int getIconWidth()
    {
        return baseIcon.getIconWidth();
    }

    /**
     * @return height of icon.
     * @see Icon#getIconHeight()
     */
    public int getIconHeight()
    {
        return baseIcon.getIconHeight();
    }

    static Rectangle getIconBounds(final TabIcon icon)
    {
        return icon.iconBounds;
    }

    static TradeAction getAction(final TabIcon icon)
    {
        return icon.action;
    }
}
