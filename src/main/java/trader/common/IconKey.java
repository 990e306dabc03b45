package trader.common;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The key of an image: the cursors, menu check marks and icons of the client. A key names an image
 * under trader/common/images/ on the class path (NAME.png or NAME.gif); the active variant is
 * NAME_active. An image that is not there shows as a blank placeholder of the standard size.
 * A key is itself an Icon, painting its image. IconCatalog holds the icons of the windows.
 */
public class IconKey implements Icon
{
    private static final String IMAGE_PATH = "/trader/common/images/";

    private static final String[] EXTENSIONS = { ".png", ".gif" };

    private static final int SIZE = 16;

    private static final int SMALL_SIZE = 12;

    /** The blank placeholder of a cursor's image is as large as a cursor, so its hot spot lies inside it. */
    private static final int CURSOR_SIZE = 32;

    private static final List ALL = new ArrayList();

    public static final IconKey DEFAULT = new IconKey("default");
    public static final IconKey CHECKED = new IconKey("checked");
    public static final IconKey UNCHECKED = new IconKey("unchecked");
    public static final IconKey CHART_TRADER_CROSSHAIR = new IconKey("chart_trader_crosshair", CURSOR_SIZE);
    public static final IconKey DELETE_TRENDLINE = new IconKey("delete_trendline", CURSOR_SIZE);
    public static final IconKey ZOOM = new IconKey("zoom", CURSOR_SIZE);
    public static final IconKey TIME_SALES = new IconKey("time_sales", CURSOR_SIZE);
    public static final IconKey TRANSMIT_ORDER = new IconKey("transmit_order", CURSOR_SIZE);
    public static final IconKey CANCEL_ORDER = new IconKey("cancel_order", CURSOR_SIZE);
    public static final IconKey MODIFY_ORDER = new IconKey("modify_order", CURSOR_SIZE);
    public static final IconKey FIBONACCI = new IconKey("fibonacci", CURSOR_SIZE);
    public static final IconKey BAR_REMOVE = new IconKey("bar_remove", CURSOR_SIZE);
    public static final IconKey INDICATOR_THICKNESS = new IconKey("indicator_thickness");
    public static final IconKey TRENDLINE_THICKNESS = new IconKey("trendline_thickness");

    private final String name;

    private final int size;

    private ImageIcon icon;

    private ImageIcon smallIcon;

    private ImageIcon activeIcon;

    public IconKey(String name)
    {
        this(name, SIZE);
    }

    IconKey(String name, int size)
    {
        this.name = name;
        this.size = size;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public String getName()
    {
        return name;
    }

    /** Loads every image at once, so the first window does not wait for them one by one. */
    public static void preload()
    {
        Object[] entries;
        synchronized (ALL) {
            entries = ALL.toArray();
        }
        for (int i = 0; i < entries.length; i++) {
            ((IconKey) entries[i]).getIcon();
        }
    }

    public synchronized ImageIcon getIcon()
    {
        if (icon == null) {
            icon = load(name, size);
        }
        return icon;
    }

    public ImageIcon icon()
    {
        return getIcon();
    }

    public ImageIcon c()
    {
        return getIcon();
    }

    /** The icon scaled down for small buttons and tab headers. */
    public synchronized ImageIcon smallIcon()
    {
        if (smallIcon == null) {
            Image image = getIcon().getImage().getScaledInstance(SMALL_SIZE, SMALL_SIZE, Image.SCALE_SMOOTH);
            smallIcon = new ImageIcon(image);
        }
        return smallIcon;
    }

    public ImageIcon getSmallIcon()
    {
        return smallIcon();
    }

    public ImageIcon d()
    {
        return smallIcon();
    }

    /** The variant shown while the item is active; the plain icon where there is none. */
    public synchronized ImageIcon getActiveIcon()
    {
        if (activeIcon == null) {
            URL url = find(name + "_active");
            activeIcon = url != null ? new ImageIcon(url) : getIcon();
        }
        return activeIcon;
    }

    public Image getImage()
    {
        return getIcon().getImage();
    }

    public Image image()
    {
        return getImage();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        getIcon().paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth()
    {
        return getIcon().getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return getIcon().getIconHeight();
    }

    private static URL find(String name)
    {
        for (int i = 0; i < EXTENSIONS.length; i++) {
            URL url = IconKey.class.getResource(IMAGE_PATH + name + EXTENSIONS[i]);
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    static ImageIcon load(String name, int size)
    {
        URL url = find(name);
        if (url != null) {
            return new ImageIcon(url);
        }
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }

    @Override
    public String toString()
    {
        return name;
    }
}
