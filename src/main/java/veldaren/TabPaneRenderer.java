/*
 * Effect painter that paints the selected tab of a GraphicTabPaneUI in a child's coordinates,
 * using the tab viewport's location as the offset and its size as the painting size.
 * clipToSelectedTab shortens the clip so that it ends at the bottom of the selected tab's
 * rectangle.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import veldaren.effect.EffectPainter;

class TabPaneRenderer implements EffectPainter {
    final GraphicTabPaneUI ui;
    private TabPaneRenderer(GraphicTabPaneUI ui) { this.ui = ui; }
    public void paintTranslated(Graphics g, Component child) {
        // At level zero nothing is painted when no tab is selected; at other levels paintTab runs
        // even with index -1.
        if (ControlState.level == 0 && GraphicTabPaneUI.selectionPane(ui).getSelectedIndex() == -1) return;
        Point offset = getOffset(child);
        g.translate(-offset.x, -offset.y);
        ui.paintTab(g, GraphicTabPaneUI.placementPane(ui).getTabPlacement(), GraphicTabPaneUI.paintRects(ui),
                GraphicTabPaneUI.indexPane(ui).getSelectedIndex(), new Rectangle(), new Rectangle());
        // Undoes the earlier translation so the caller's Graphics gets its origin back; an offset
        // of (10,20) shifts by (-10,-20) and then back.
        g.translate(offset.x, offset.y);
    }
    
    public Point getOffset(Component child) { return ui.tabViewport.getLocation(); }

    public Dimension getSize(Component child) { return ui.tabViewport.getSize(); }

    public void clipToSelectedTab(Graphics g, Component child) {
        if (GraphicTabPaneUI.clipCheckPane(ui).getSelectedIndex() == -1) return;
        Rectangle v = g.getClipBounds();
        Rectangle tab = GraphicTabPaneUI.clipRects(ui)[GraphicTabPaneUI.clipIndexPane(ui).getSelectedIndex()];
        int clipBottom = v.y + v.height;
        int tabBottom = tab.y + tab.height;
        int level = ControlState.level;
        // The clip only ever shrinks, and is applied only at level zero. For example, a clip at y
        // 0 with height 100 and a tab bottom of 30 becomes height 30, while a tab bottom of 120
        // leaves the clip as it is.
        if (level == 0 && (tabBottom < clipBottom)) v.height = tabBottom - v.y; 
        if (level == 0) g.setClip(v);
    }
    
    /**
     * The marker argument only selects this constructor and is not stored.
     */
    TabPaneRenderer(GraphicTabPaneUI ui, TabRendererToken marker) { this(ui); }
}
