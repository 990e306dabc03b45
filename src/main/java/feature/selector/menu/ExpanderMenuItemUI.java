package feature.selector.menu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Ein Aussehen für Menüelemente als Erweiterungsknopf
 */
public class ExpanderMenuItemUI extends BasicMenuItemUI
{

    /**
     * Optionale Hintergrundfarbe des Knopfes
     */
    private Color background;

    /**
     * Maximale Breite des Knopfes in einer Menüleiste
     */
    private final static int MAX_BAR_WIDTH = 20;

    /**
     * Width is capped at 20 and height is unbounded, so a menu bar layout can stretch the button
     * vertically but not widen it. This single instance is returned to every caller, so callers
     * must not modify it.
     */
    private final static Dimension BAR_MAX_SIZE = new Dimension(MAX_BAR_WIDTH, Integer.MAX_VALUE);

    /**
     * Setzt einen Farbwert für den Knopf bei Zeichnung
     * 
     * @param background
     *            enthält die Farbe des Elements
     */
    public void setBackground(Color background)
    {
        this.background = background;
    }

    /**
     * Erzeugt das UI-Objekt
     * 
     * @param component
     *            die Komponente, für die das UI erzeugt wird
     * @return neues UI-Objekt
     */
    public static ComponentUI createUI(JComponent component)
    {
        // Each call returns a new instance because every UI keeps its own background color; the
        // component argument is not used.
        return new ExpanderMenuItemUI();
    }

    /**
     * Zeichnet Hintergrund und zentriertes Symbol des Elements
     * 
     * @see javax.swing.plaf.basic.BasicMenuItemUI#paintMenuItem(Graphics,
     *      JComponent, Icon, Icon, Color, Color, int)
     */
    @Override
    protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon,
            Color background, Color foreground, int accelSpacing)
    {
        // Centers the icon. In a menu bar the width comes from the preferred size, which is capped
        // at 20, and the height from the actual size; in a popup it is the other way round.
        // Example: width 20 and an icon 16 wide give a left offset of 2.
        JMenuItem menuItem = (JMenuItem) c;

        // Lege Farbwert des Knopfes fest
        Color color = background;

        // Wenn eigene Farbe gesetzt, diese verwenden
        if (this.background != null)
        {
            // A color set by setBackground overrides the one passed by the painting code.
            color = this.background;
        }

        // Zeichne Hintergrund
        this.paintBackground(g, menuItem, color);

        // Lege Knopfsymbol fest
        Icon icon = menuItem.getIcon();

        // Abstand vom linken Rand
        int leftSpacing = 0;

        // Abstand vom oberen Rand
        int verticalSpacing = 0;

        // Bevorzugte Größe des Elements
        Dimension size = menuItem.getPreferredSize();

        // Wenn Symbol vorhanden
        if (icon != null)
        {
            // Wenn das Element in einer Menüleiste liegt
            if (menuItem.getParent() instanceof JMenuBar)
            {
                // Horizontal anhand der bevorzugten Breite zentrieren
                leftSpacing = (int) ((size.getWidth() - icon.getIconWidth()) / 2);
            }
            else
            {
                // Horizontal anhand der tatsächlichen Breite zentrieren
                leftSpacing = (int) ((menuItem.getWidth() - icon.getIconWidth()) / 2);
            }

            // Wenn das Element in einer Menüleiste liegt
            if (menuItem.getParent() instanceof JMenuBar)
            {
                // Vertikal anhand der tatsächlichen Höhe zentrieren
                verticalSpacing = (int) ((menuItem.getHeight() - icon.getIconHeight()) / 2);
            }
            else
            {
                // Vertikal anhand der bevorzugten Höhe zentrieren
                verticalSpacing = (int) ((size.getHeight() - icon.getIconHeight()) / 2);
            }

            // Zeichne Symbol
            icon.paintIcon(c, g, leftSpacing, verticalSpacing);
        }
    }

    /**
     * Liefert die maximale Größe; in einer Menüleiste ist die Breite begrenzt
     * 
     * @see BasicMenuItemUI#getMaximumSize(JComponent)
     */
    @Override
    public Dimension getMaximumSize(JComponent component)
    {
        // Wenn Elternelement Menüleiste
        if (((ExpanderMenuItem) component).getParent() instanceof JMenuBar)
        {
            return BAR_MAX_SIZE;
        }

        // Sonst, gebe originelle Maximaldimension zurück
        return super.getMaximumSize(component);
    }

    /**
     * Liefert die bevorzugte Größe; in einer Menüleiste ist die Breite begrenzt
     * 
     * @see javax.swing.plaf.basic.BasicMenuItemUI#getPreferredSize(javax.swing.JComponent)
     */
    @Override
    public Dimension getPreferredSize(JComponent c)
    {
        // Only the width is capped, and only in a menu bar. Example: a default width of 35 becomes
        // 20, while the height is unchanged.
        ExpanderMenuItem expanderMenuItem = (ExpanderMenuItem) c;
        // Generiere Standarddimension
        Dimension dimension = super.getPreferredSize(c);

        // Wenn Elternelement eine Menüleiste
        if (expanderMenuItem.getParent() instanceof JMenuBar)
        {
            // Dann Breite auf Maximum-Breite begrenzen
            dimension = new Dimension(Math.min(dimension.width, MAX_BAR_WIDTH), dimension.height);
        }

        return dimension;
    }

    /**
     * Behandelt den Klick auf den Erweiterungsknopf durch Aktivierung
     * 
     * @see BasicMenuItemUI#doClick(MenuSelectionManager)
     */
    @Override
    protected void doClick(MenuSelectionManager msm)
    {
        ((ExpanderMenuItem) menuItem).activate();
    }
}
