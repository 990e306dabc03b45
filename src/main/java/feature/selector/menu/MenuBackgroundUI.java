package feature.selector.menu;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

import jutils.ColorUtils;

/**
 * Ein Menü-UI mit angepasstem Hintergrund
 */
public class MenuBackgroundUI extends BasicMenuUI
{

    /**
     * Private; instances are made by createUI.
     */
    private MenuBackgroundUI()
    {
    }

    /**
     * Erzeugt eine neue Instanz dieses UI
     * 
     * @param c
     *            die Komponente
     * @return das UI
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new MenuBackgroundUI();
    }

    /**
     * Malt den Hintergrund des Elements
     * 
     * @param g
     *            der Grafikkontext
     * @param menuitem
     *            das zu zeichnende Element
     * @param selectionBackground
     *            die Hintergrundfarbe bei Selektion
     */
    @Override
    protected void paintBackground(Graphics g, JMenuItem menuitem, Color selectionBackground)
    {
        // Merke aktuelle Farbe
        Color replaceColor = g.getColor();

        // Wenn Element nicht selektiert
        if (!menuitem.isSelected())
        {
            // Setze Farbe auf Hintergrundfarbe des Elements
            g.setColor(menuitem.getBackground());

            // Farbwert anpassen
            g.setColor(ColorUtils.adjust(g.getColor(), MenuCleanupTask.getColorFactor()));

            // Fülle Fläche des Elements
            g.fillRect(0, 0, menuitem.getWidth(), menuitem.getHeight());

            // Setze Farbe wieder zurück
            g.setColor(replaceColor);
            // Both branches adjust the fill color by the cleanup color factor and restore the
            // original graphics color afterwards, so later painting uses an unchanged context.
            return;
        }

        // Setze Farbe auf Selektionsfarbwert
        g.setColor(selectionBackground);

        // Farbwert anpassen
        g.setColor(ColorUtils.adjust(g.getColor(), MenuCleanupTask.getColorFactor()));

        // Fülle Fläche des Elements
        g.fillRect(0, 0, menuitem.getWidth(), menuitem.getHeight());
        // Setze Farbe wieder zurück
        g.setColor(replaceColor);
    }
}
