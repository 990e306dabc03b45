package veldaren;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTabbedPane;
import javax.swing.JViewport;

import veldaren.effect.EffectPainter;

/**
 * A TabbedUi whose selected tab can be painted again by a visual effect: getEffectPainter paints
 * it in the coordinates of the viewport that scrolls the tabs (or at the pane's origin when the
 * tabs do not scroll).
 */
public class GraphicTabPaneUI extends TabbedUi {
    /** The viewport that scrolls the tabs; an unattached one at 0,0 when the tabs wrap. */
    Component tabViewport = new JViewport();

    private final EffectPainter effectPainter = new TabPaneRenderer(this, TabRendererToken.TOKEN);

    protected void installComponents() {
        super.installComponents();
        tabViewport = new JViewport();
        for (int i = 0; i < tabPane.getComponentCount(); i++) {
            if (tabPane.getComponent(i) instanceof JViewport) {
                tabViewport = tabPane.getComponent(i);
                break;
            }
        }
    }

    public EffectPainter getEffectPainter() {
        return effectPainter;
    }

    protected void paintTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex,
            final Rectangle iconRect, final Rectangle textRect) {
        super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
    }

    static JTabbedPane selectionPane(final GraphicTabPaneUI ui) {
        return ui.tabPane;
    }

    static JTabbedPane placementPane(final GraphicTabPaneUI ui) {
        return ui.tabPane;
    }

    static JTabbedPane indexPane(final GraphicTabPaneUI ui) {
        return ui.tabPane;
    }

    static JTabbedPane clipCheckPane(final GraphicTabPaneUI ui) {
        return ui.tabPane;
    }

    static JTabbedPane clipIndexPane(final GraphicTabPaneUI ui) {
        return ui.tabPane;
    }

    static Rectangle[] paintRects(final GraphicTabPaneUI ui) {
        return ui.rects;
    }

    static Rectangle[] clipRects(final GraphicTabPaneUI ui) {
        return ui.rects;
    }
}
