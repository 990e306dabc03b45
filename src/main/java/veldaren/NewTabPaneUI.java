/*
 * Draws the extra tab of an ActionTabbedPane as a bold "+" and sizes it to that sign alone; every
 * other tab is left to the inherited painting and sizing.
 */
package veldaren;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Delegate of an ActionTabbedPane: the extra tab after the real ones shows a "+" and is drawn
 * highlighted while the pointer is over it.
 */
public class NewTabPaneUI extends GraphicTabPaneUI {
    private static final String EXTRA_TITLE = "+";

    final ActionTabbedPane pane;
    final TabLayoutSpec layout;

    public NewTabPaneUI(final ActionTabbedPane pane, final TabLayoutSpec layout) {
        this.pane = pane;
        this.layout = layout;
    }

    protected void paintText(final Graphics g, final int tabPlacement, final Font font, final FontMetrics metrics,
            final int tabIndex, final String title, final Rectangle textRect, final boolean isSelected) {
        if (pane.isExtraTab(tabIndex)) {
            final Font bold = font.deriveFont(Font.BOLD);
            // The pointer-over flag is passed as the selected flag, so the highlight follows the
            // mouse rather than the selection, and the tab's own title is ignored.
            super.paintText(g, tabPlacement, bold, g.getFontMetrics(bold), tabIndex, EXTRA_TITLE, textRect,
                    pane.isOverExtraTab());
            return;
        }
        super.paintText(g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
    }

    protected int calculateTabWidth(final int tabPlacement, final int tabIndex, final FontMetrics metrics) {
        if (pane.isExtraTab(tabIndex)) {
            final java.awt.Insets insets = getTabInsets(tabPlacement, tabIndex);
            // With a 7-pixel "+" and insets of 3 on each side, the width is 7 + 3 + 3 + 6 = 19.
            return metrics.stringWidth(EXTRA_TITLE) + insets.left + insets.right + 6;
        }
        return super.calculateTabWidth(tabPlacement, tabIndex, metrics);
    }
}
