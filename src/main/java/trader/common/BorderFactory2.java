/*
 * Static helpers that give panels, dialogs and fields one look. Spacers are rigid areas, struts or
 * glue sized in pixels, and colours come from UIManager defaults with fixed fallbacks. The sizing
 * helpers rewrite preferred, minimum and maximum sizes from what a component reports at the moment
 * of the call, so they belong after its text or items are set. Many public methods only forward to
 * one implementation, so changing that one changes them all. configure(String) sets a global
 * button margin that affects only buttons made after it.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import ji18n.Language;

/**
 * The shared look of panels, dialogs and fields: gaps and spacers, borders, fonts, colours,
 * size matching of buttons and fields, and the key bindings every dialog gets.
 */
public class BorderFactory2
{
    /** The gap between neighbouring components. */
    public static final Dimension GAP = new Dimension(5, 5);

    /**
     * The global button margin set by configure, the per-button margin of applyStyle and the
     * padding of apply: 2 pixels above and below, 4 left and right.
     */
    public static final Insets DEFAULT_INSETS = new Insets(2, 4, 2, 4);

    /**
     * Read once when the class is initialised, so a look and feel installed later does not change
     * it; the light grey is used only where the look and feel lacks the key.
     */
    public static final Color DISABLED_BACKGROUND = uiColor("TextField.inactiveBackground", new Color(238, 238, 238));

    /** Background of a field whose input is not valid. */
    public static final Color invalidBackground = new Color(255, 204, 204);

    public static final Color panelBackground = uiColor("Panel.background", new Color(238, 238, 238));

    private static final int STANDARD_FIELD_WIDTH = 80;

    private static final int COMPACT_FIELD_WIDTH = 50;

    /**
     * sizeButton widens narrower buttons to this many pixels and leaves wider ones alone.
     */
    private static final int MIN_BUTTON_WIDTH = 80;

    /**
     * Null until configure(String) runs; getSettingsDirectory returns whatever was stored, null
     * included.
     */
    private static String settingsDirectory;

    private BorderFactory2()
    {
    }

    private static Color uiColor(String key, Color fallback)
    {
        // UIManager returns null for a key the look and feel does not define, which selects the
        // fallback.
        Color c = UIManager.getColor(key);
        return c != null ? c : fallback;
    }

    /** Called once before the first window opens; the directory holds the user's settings. */
    public static void configure(String settingsDir)
    {
        settingsDirectory = settingsDir;
        // Button UIs read this default when they are installed, so only buttons made after this
        // call get the margin.
        UIManager.put("Button.margin", DEFAULT_INSETS);
    }

    public static String getSettingsDirectory()
    {
        return settingsDirectory;
    }

    // ----- spacers -----

    private static Component rigid(int width, int height)
    {
        // A rigid area has equal minimum, preferred and maximum sizes, so box layouts neither
        // stretch nor shrink it.
        return Box.createRigidArea(new Dimension(width, height));
    }

    public static Component createGap()
    {
        return rigid(GAP.width, GAP.height);
    }

    public static Component gap()
    {
        return createGap();
    }

    public static Component margin()
    {
        return rigid(10, 10);
    }

    public static Component spacing()
    {
        return rigid(2, 2);
    }

    public static Component createSpacer()
    {
        return rigid(10, 4);
    }

    public static Component createStrut()
    {
        return rigid(8, 8);
    }

    public static Component createWideStrut()
    {
        return rigid(20, 20);
    }

    public static Component createSmallGap()
    {
        return rigid(2, 2);
    }

    public static Component createSmallSpacer()
    {
        return rigid(4, 2);
    }

    public static Component createIndent()
    {
        // Zero height, so in a vertical box it adds only 20 pixels of horizontal indent.
        return rigid(20, 0);
    }

    public static Component createInnerGap()
    {
        return rigid(4, 4);
    }

    public static Component createOuterGap()
    {
        return rigid(12, 12);
    }

    public static Component createFiller()
    {
        // Glue has no preferred size but can grow, so in a horizontal box it takes the leftover
        // width and pushes the following components to the far end.
        return Box.createHorizontalGlue();
    }

    public static Component createHorizontalSpacer()
    {
        return Box.createHorizontalStrut(10);
    }

    public static Component createVerticalSpacer()
    {
        return Box.createVerticalStrut(10);
    }

    public static Component createVerticalSpace()
    {
        return Box.createVerticalStrut(GAP.height);
    }

    public static Component createGlue()
    {
        return Box.createGlue();
    }

    public static Component createVerticalGlue()
    {
        return Box.createVerticalGlue();
    }

    public static Component createSeparator()
    {
        return new JSeparator();
    }

    // ----- borders -----

    /** A titled border; the title is translated where it is a language key. */
    public static Border createTitledBorder(String title)
    {
        return BorderFactory.createTitledBorder(Language.translate(title));
    }

    public static Border createTitled(String title)
    {
        return createTitledBorder(title);
    }

    public static Border titledBorder(String title)
    {
        return createTitledBorder(title);
    }

    public static Border createBorder(String title)
    {
        return createTitledBorder(title);
    }

    public static Border createGroupBorder(String title)
    {
        // The titled border is on the outside and the 4-pixel empty border inside, so the contents
        // keep a gap from the title line.
        return BorderFactory.createCompoundBorder(createTitledBorder(title), createPanelBorder());
    }

    /** A bold header label for a form. */
    public static Component createTitle(String text)
    {
        JLabel label = new JLabel(text);
        // Derived from the label's own font, so family and size follow the look and feel.
        label.setFont(bold(label.getFont()));
        return label;
    }

    public static Border createPanelBorder()
    {
        return BorderFactory.createEmptyBorder(4, 4, 4, 4);
    }

    public static void applyBorder(JComponent c)
    {
        c.setBorder(createPanelBorder());
    }

    /** Gives a form panel its padding. */
    public static void apply(JComponent panel)
    {
        panel.setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSETS.top, DEFAULT_INSETS.left,
                DEFAULT_INSETS.bottom, DEFAULT_INSETS.right));
    }

    // ----- panels and layouts -----

    /** A panel laid out along one BoxLayout axis. */
    public static JPanel createPanel(int axis)
    {
        JPanel panel = new JPanel();
        // BoxLayout takes the panel it lays out as its target, so the panel is made first and the
        // layout set afterwards.
        panel.setLayout(new BoxLayout(panel, axis));
        return panel;
    }

    public static JPanel createBoxPanel(int axis)
    {
        return createPanel(axis);
    }

    /** A row of components with the given FlowLayout alignment. */
    public static JPanel createRow(int align)
    {
        // Horizontal gap of GAP.width (5) and no vertical gap, so stacked rows add no space of
        // their own above and below.
        return new JPanel(new FlowLayout(align, GAP.width, 0));
    }

    public static LayoutManager createLayout(int rows, int columns)
    {
        // Cells are 5 pixels apart both ways; GridLayout gives every cell the same size.
        return new GridLayout(rows, columns, GAP.width, GAP.height);
    }

    /** The component alone in a BorderLayout panel, at the given place ("North", "West", ...). */
    public static JPanel wrap(Component c, String place)
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(c, place);
        return panel;
    }

    public static void fixHeight(JComponent c)
    {
        Dimension pref = c.getPreferredSize();
        // Unlimited maximum width lets box layouts stretch the component sideways, while its
        // height stays at the preferred height measured now.
        c.setMaximumSize(new Dimension(Integer.MAX_VALUE, pref.height));
    }

    public static void relayout(Container c)
    {
        // invalidate marks the layout stale, validate lays the container out again at once, and
        // repaint draws the result.
        c.invalidate();
        c.validate();
        c.repaint();
    }

    /** Packs the menu or component again after its items changed. */
    public static void update(Object host)
    {
        // A popup menu is also a Container, so it is packed and then laid out by the second branch
        // too; anything that is not a Container is ignored.
        if (host instanceof JPopupMenu) {
            ((JPopupMenu) host).pack();
        }
        if (host instanceof Container) {
            relayout((Container) host);
        }
    }

    // ----- sizes -----

    /** Gives both components the larger of their preferred widths. */
    public static void matchSize(JComponent a, JComponent b)
    {
        // E.g. preferred widths 60 and 90 give both 90; each keeps its own height.
        int width = Math.max(a.getPreferredSize().width, b.getPreferredSize().width);
        setPreferredWidth(a, width);
        setPreferredWidth(b, width);
    }

    /** Gives both buttons the larger of their preferred sizes. */
    public static void matchSizes(AbstractButton a, AbstractButton b)
    {
        Dimension pa = a.getPreferredSize();
        Dimension pb = b.getPreferredSize();
        // Width and height are maximised separately: 70x20 and 60x24 become 70x24 for both.
        Dimension size = new Dimension(Math.max(pa.width, pb.width), Math.max(pa.height, pb.height));
        a.setPreferredSize(size);
        b.setPreferredSize(size);
    }

    public static void matchButtonSizes(AbstractButton a, AbstractButton b)
    {
        matchSizes(a, b);
    }

    /** The target takes the reference's preferred width. */
    public static void matchWidth(JComponent reference, JComponent target)
    {
        setPreferredWidth(target, reference.getPreferredSize().width);
    }

    /** The target takes the reference's preferred height. */
    public static void matchHeight(JComponent reference, JComponent target)
    {
        Dimension pref = target.getPreferredSize();
        target.setPreferredSize(new Dimension(pref.width, reference.getPreferredSize().height));
    }

    public static void setPreferredWidth(JComponent c, int width)
    {
        // Keeps the current preferred height; once a preferred size is set, the component no
        // longer recomputes it when its contents change.
        Dimension pref = c.getPreferredSize();
        c.setPreferredSize(new Dimension(width, pref.height));
    }

    public static void setFixedWidth(JComponent c, int width)
    {
        setPreferredWidth(c, width);
        // Preferred is set first so minimum and maximum copy the new width; with all three equal,
        // layouts that honour them hold the width fixed.
        c.setMinimumSize(c.getPreferredSize());
        c.setMaximumSize(c.getPreferredSize());
    }

    public static void setStandardWidth(JComponent c)
    {
        setFixedWidth(c, STANDARD_FIELD_WIDTH);
    }

    public static void setCompactWidth(JComponent c)
    {
        setFixedWidth(c, COMPACT_FIELD_WIDTH);
    }

    /** Widens the combo box to its widest item and keeps it from growing further. */
    public static void adjustWidth(JComboBox box)
    {
        // Clearing the preferred size makes the combo box compute it again from its items, so the
        // maximum set next matches the current items.
        box.setPreferredSize(null);
        box.setMaximumSize(box.getPreferredSize());
        box.revalidate();
    }

    /** Packs the window and moves it back onto the screen where it sticks out. */
    public static void adjustWindow(Window w)
    {
        // Packing first gives the bounds their final size, which the clamp below needs.
        w.pack();
        // Without a display there is no screen area to fit into, so the packed window stays where
        // it is.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        Rectangle b = w.getBounds();
        // Clamps each axis into the screen: on a 1920-wide screen at x 0, a 400-wide window at x
        // 1700 moves to min(1700, 1520) = 1520; a window wider than the screen lands at the left
        // edge because max is applied last.
        int x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
        int y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
        w.setLocation(x, y);
    }

    // ----- styles -----

    public static void styleButton(AbstractButton button)
    {
        button.setMargin(new Insets(2, 8, 2, 8));
        button.setFocusPainted(false);
    }

    /** Widens a dialog button to the common minimum width. */
    public static void sizeButton(AbstractButton button)
    {
        Dimension pref = button.getPreferredSize();
        // Only widens: a 95-pixel button stays 95 and a 60-pixel one becomes 80, with its height
        // unchanged.
        if (pref.width < MIN_BUTTON_WIDTH) {
            button.setPreferredSize(new Dimension(MIN_BUTTON_WIDTH, pref.height));
        }
    }

    /** Keeps the button at its preferred size in box layouts. */
    public static void fixButtonSize(AbstractButton button)
    {
        Dimension pref = button.getPreferredSize();
        // Minimum and maximum equal to preferred keep box layouts from stretching or squeezing the
        // button.
        button.setMinimumSize(pref);
        button.setMaximumSize(pref);
    }

    /** Lets the parent's background show through; buttons lose the focus frame and get the common margin. */
    public static void applyStyle(JComponent c)
    {
        c.setOpaque(false);
        if (c instanceof AbstractButton) {
            ((AbstractButton) c).setFocusPainted(false);
            ((AbstractButton) c).setMargin(DEFAULT_INSETS);
        }
    }

    /** Amount fields are right-aligned in the text field font. */
    public static void applyFieldStyle(JComponent field)
    {
        // Any component gets the text field font; only text fields are right-aligned.
        field.setFont(UIManager.getFont("TextField.font"));
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }

    public static void configure(JComponent field)
    {
        applyFieldStyle(field);
    }

    /** Sets whether the panel paints its own background. */
    public static void configure(JComponent panel, boolean opaque)
    {
        panel.setOpaque(opaque);
    }

    public static void styleLabel(JLabel label)
    {
        label.setFont(UIManager.getFont("Label.font"));
        label.setHorizontalAlignment(SwingConstants.LEADING);
    }

    /** Grid colour and row spacing of the common tables. */
    public static void applyTo(JTable table)
    {
        table.setGridColor(getGridColor());
        table.setIntercellSpacing(new Dimension(1, 1));
    }

    // ----- fonts -----

    public static Font bold(Font f)
    {
        return f.deriveFont(Font.BOLD);
    }

    public static Font boldFont(Font f)
    {
        return bold(f);
    }

    public static Font toBold(Font f)
    {
        return bold(f);
    }

    public static Font deriveFont(Font f)
    {
        return bold(f);
    }

    /** The font one point smaller, for secondary texts. */
    public static Font adjustFont(Font f)
    {
        // One point smaller but never below 1: size 12 gives 11, size 1.5 gives 1.
        return f.deriveFont(Math.max(1f, f.getSize2D() - 1f));
    }

    public static Font createFont(Font base)
    {
        return base.deriveFont(Font.PLAIN);
    }

    /** The CSS style of a font, for HTML panes. */
    public static String fontStyle(Font f)
    {
        // E.g. a bold 12-point Dialog font gives
        // font-family:Dialog;font-size:12pt;font-weight:bold; and an italic one adds
        // font-style:italic;.
        return "font-family:" + f.getFamily() + ";font-size:" + f.getSize() + "pt;"
                + (f.isBold() ? "font-weight:bold;" : "") + (f.isItalic() ? "font-style:italic;" : "");
    }

    public static String createFontStyle(Font f)
    {
        return fontStyle(f);
    }

    public static String text(String key)
    {
        return Language.get(key);
    }

    /** Paints a grey hint in an empty text field. */
    public static void paintHint(Graphics2D g, JTextComponent field, String hint)
    {
        // With no hint nothing is drawn; whether the field is empty is for the caller to check.
        if (hint == null) {
            return;
        }
        Insets insets = field.getInsets();
        FontMetrics fm = g.getFontMetrics(field.getFont());
        // The disabled text colour makes the hint grey and sets it apart from typed text.
        g.setColor(field.getDisabledTextColor());
        g.setFont(field.getFont());
        // Baseline that centres the text inside the insets: height 24, insets 2 and 2, font height
        // 16 and ascent 12 give 2 + (24 - 4 - 16) / 2 + 12 = 16.
        int y = insets.top + (field.getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
        g.drawString(hint, insets.left + 2, y);
    }

    // ----- colours -----

    public static Color getGridColor()
    {
        // These colour getters ask UIManager on each call, so they follow the current look and
        // feel; each has its own fallback.
        return uiColor("Table.gridColor", Color.LIGHT_GRAY);
    }

    public static Color getBackground()
    {
        return uiColor("Button.background", Color.LIGHT_GRAY);
    }

    public static Color getBackgroundColor()
    {
        // Falls back to panelBackground, which was read from the same key when the class was
        // initialised.
        return uiColor("Panel.background", panelBackground);
    }

    public static Color getPanelBackground()
    {
        return getBackgroundColor();
    }

    public static Color getDefaultBackground()
    {
        return uiColor("Table.background", Color.WHITE);
    }

    public static Color getDefaultColor()
    {
        return uiColor("Table.foreground", Color.BLACK);
    }

    public static Color getBorderColor()
    {
        return uiColor("controlShadow", Color.GRAY);
    }

    public static Color getHeaderBackground()
    {
        return uiColor("TableHeader.background", Color.LIGHT_GRAY);
    }

    public static Color getHoverColor()
    {
        return uiColor("Table.selectionBackground", new Color(184, 207, 229)).brighter();
    }

    // ----- visibility links -----

    /** The follower is shown and hidden with the leader, e.g. a separator with its menu items. */
    public static void linkVisibility(Component leader, Component follower)
    {
        // The follower copies the leader's visibility at once, because a component listener only
        // hears of changes made after it is added.
        follower.setVisible(leader.isVisible());
        leader.addComponentListener(new VisibilityFollower(follower));
    }

    /**
     * This and the following methods, up to the dialog keys, only forward to linkVisibility.
     */
    public static void bindVisibility(Component leader, Component follower)
    {
        linkVisibility(leader, follower);
    }

    public static void linkSeparator(Component item, Component separator)
    {
        linkVisibility(item, separator);
    }

    public static void groupWithSeparator(Component item, Component separator)
    {
        linkVisibility(item, separator);
    }

    public static void alignBorder(Component item, Component separator)
    {
        linkVisibility(item, separator);
    }

    public static void matchBorder(Component item, Component separator)
    {
        linkVisibility(item, separator);
    }

    public static void link(Component item, Component separator)
    {
        linkVisibility(item, separator);
    }

    public static void alignWith(Component leader, Component spacer)
    {
        linkVisibility(leader, spacer);
    }

    // ----- dialog keys -----

    /** Escape closes the window as its close box does. */
    public static void setupRootPane(RootPaneContainer container)
    {
        // Bound in the root pane's WHEN_IN_FOCUSED_WINDOW map, so Escape works wherever the focus
        // is inside the window.
        bindKey(container.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeWindow",
                new WindowCloseAction(container));
    }

    public static void configureRootPane(RootPaneContainer container)
    {
        setupRootPane(container);
    }

    public static void installKeyBindings(RootPaneContainer container)
    {
        setupRootPane(container);
    }

    public static void applyTo(RootPaneContainer container)
    {
        setupRootPane(container);
    }

    /** Escape runs the listener, e.g. the dialog's cancel action. */
    public static void registerEscapeAction(RootPaneContainer container, ActionListener listener)
    {
        // Goes into the same WHEN_IN_FOCUSED_WINDOW input map as the binding of setupRootPane, so
        // for one container the later of the two calls decides what Escape does.
        container.getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public static void registerCloseAction(RootPaneContainer container, ActionListener listener)
    {
        registerEscapeAction(container, listener);
    }

    public static void installCloseAction(RootPaneContainer container, ActionListener listener)
    {
        registerEscapeAction(container, listener);
    }

    /** Enter runs the action wherever the focus is in the window. */
    public static void installDefaultAction(RootPaneContainer container, Action action)
    {
        // A window-wide binding: the focused component's own bindings are looked up first, so a
        // component that handles Enter itself keeps it.
        bindKey(container.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "defaultAction", action);
    }

    private static void bindKey(JRootPane root, KeyStroke key, String name, Action action)
    {
        // The input map leads from the key to the name and the action map from the name to the
        // action; both are needed, and reusing a name replaces the earlier action.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        root.getActionMap().put(name, action);
    }
}
