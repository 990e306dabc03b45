package feature.group;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import trader.common.HelpTopic;
import trader.common.IconCatalog;
import trader.common.TitleBarAction;
import trader.common.tag.MenuTag;

/**
 * A trading window that belongs to a window group. Its bounds are kept per window name and group
 * key while the program runs, so a window opened again comes back where it was.
 */
public abstract class TraderFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private static final Map<String, Rectangle> savedBounds = new HashMap<String, Rectangle>();

    private final AppContext client;
    private final String name;
    private final Object groupKey;
    private final HelpTopic helpTopic;
    private final WindowConfiguration configuration = new WindowConfiguration();
    private final TitleBar titleBar = new TitleBar();
    /** What the window puts in itself; the title bar sits above it. */
    private final JPanel content = new JPanel(new BorderLayout());

    /**
     * The strip along the top of the window that holds the window's own actions, one button each.
     */
    public static class TitleBar extends JPanel {
        private static final long serialVersionUID = 1L;

        TitleBar() {
            super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
            setVisible(false);
        }

        public void addAction(TitleBarAction action) {
            JButton button = new JButton(action);
            button.setFocusable(false);
            add(button);
            setVisible(true);
            revalidate();
        }
    }

    protected TraderFrame(AppContext client, String name, Object groupKey, IconCatalog icon, HelpTopic helpTopic) {
        this.client = client;
        this.name = name;
        this.groupKey = groupKey;
        this.helpTopic = helpTopic;
        JPanel root = new JPanel(new BorderLayout());
        root.add(titleBar, BorderLayout.NORTH);
        root.add(content, BorderLayout.CENTER);
        setContentPane(root);
        setTitle(name);
        if (icon != null) {
            Image image = icon.getImage();
            if (image != null) {
                setIconImage(image);
            }
        }
    }

    public AppContext getClient() {
        return client;
    }

    public String getFrameName() {
        return name;
    }

    public Object getGroupKey() {
        return groupKey;
    }

    public HelpTopic getHelpTopic() {
        return helpTopic;
    }

    /** The stored configuration of the window: whether it is kept, and its contents. */
    public WindowConfiguration getConfiguration() {
        return configuration;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setWindowTitle(String title) {
        setTitle(title);
    }

    /** The window's own components go below the title bar. */
    @Override
    public Container getContentPane() {
        return content != null ? content : super.getContentPane();
    }

    /** The size of a window opened for the first time. */
    public abstract Dimension getDefaultSize();

    /** The menu that lists this kind of window. */
    public abstract MenuTag getMenuTag();

    /** The content whose settings this window shows. */
    public abstract AbstractContent getWindowContent();

    private String boundsKey() {
        return name + "/" + groupKey;
    }

    /**
     * Remembers the window's bounds.
     */
    public void saveSettings() {
        synchronized (savedBounds) {
            savedBounds.put(boundsKey(), getBounds());
        }
    }

    /**
     * Puts the window at its remembered bounds, or gives it the default size.
     */
    public void applySettings() {
        Rectangle bounds;
        synchronized (savedBounds) {
            bounds = savedBounds.get(boundsKey());
        }
        if (bounds != null) {
            setBounds(bounds);
        } else {
            setSize(getDefaultSize());
        }
    }
}
