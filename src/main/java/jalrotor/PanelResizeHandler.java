/*
 * Keeps the summary section fitting inside a ResizablePanel as it is resized or moved, or as its
 * window changes state. Each of these events leads to adjustLayout, which runs updateScrollLayout
 * and then asks ResizablePanel to relayout. When the summary's bottom edge falls below the panel,
 * the summary is shrunk toward a minimum; if that is not enough, the main content is wrapped in a
 * scroll pane. When room returns, the natural size is restored and the scroll pane is removed. The
 * pending field is true while that work is in progress.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.ui.FoldablePanel;

import jutils.Utils;

class PanelResizeHandler extends ComponentAdapter implements Runnable, WindowStateListener {
    /**
     * True only while the try block of updateScrollLayout runs; clampHeight also includes it in
     * its warning.
     */
    private boolean pending = false;
    final ResizablePanel owner;

    private PanelResizeHandler(ResizablePanel owner) {
        this.owner = owner;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        adjustLayout();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        adjustLayout();
    }

    public void run() {
        adjustLayout();
    }

    public void windowStateChanged(WindowEvent e) {
        // Runs adjustLayout later on the event thread, after this state-change event has finished
        // dispatching.
        SwingUtilities.invokeLater(this);
    }

    private void adjustLayout() {
        updateScrollLayout();
        // updateScrollLayout leaves pending false on every path, either directly or in its finally
        // block, so relayout follows each adjustment.
        if (AccountColumn.flagged || !pending) ResizablePanel.relayout(owner);
    }

    public void updateScrollLayout() {
        boolean release = AccountColumn.flagged;
        pending = false;

        double ownerHeight = owner.getBounds().getHeight();
        // With the flag off, only an exactly zero height returns here; any other height turns into
        // state 0 because pending was just cleared, and the method goes on. With the flag on, only
        // a zero height goes on.
        int state = ownerHeight > 0.0 ? 1 : ownerHeight == 0.0 ? 0 : -1;
        if (!release) {
            if (state == 0) return;
            state = pending ? 1 : 0;
        }
        if (state != 0) return;

        TabPanel tabs = ResizablePanel.getTabs(owner);
        if (!release && tabs == null) return;

        FoldablePanel settings = tabs.getSummarySection().getPanel();
        int height = owner.getBounds().height;
        // The summary's bottom edge in the owner's coordinates; bottomPointOf counts a collapsed
        // panel as 20 pixels tall.
        Point summaryBottom = SwingUtilities.convertPoint(settings.getParent(), bottomPointOf(settings), owner);
        // Height of a visible horizontal scrollbar, or 0 when there is no scroll pane or the bar
        // is hidden; it is subtracted later so the bar is not counted as free space.
        int scrollH = 0;
        if (!release && ResizablePanel.getScrollPane(owner) != null
                && ResizablePanel.getScrollPane(owner).getHorizontalScrollBar().isVisible()) {
            scrollH = ResizablePanel.getScrollPane(owner).getHorizontalScrollBar().getHeight();
        }
        pending = true;
        int value = height;

        try {
            int y = summaryBottom.y;
            if (!release) {
                if (value < y) {
                    // the summary no longer fits: shrink it, then fall back to a scroll pane
                    Dimension size = settings.getSize();
                    int newHeight = settings.getSize().height;
                    // Smallest summary height allowed: the header height plus the content's
                    // minimum height plus 22 pixels.
                    int minHeight = tabs.getSummarySection().getHeader().getHeaderHeight()
                            + tabs.getSummarySection().getContent().getMinimumSize().height + 22;
                    if (settings.isExpanded() && settings.getSize().height > minHeight) {
                        // Shrinks by exactly the overflow, stopping at the minimum. Example: panel
                        // 500 high, summary bottom at 560, summary 300 high, minimum 120, gives
                        // newHeight = max(120, 300 - 60) = 240.
                        newHeight = Math.max(minHeight, settings.getSize().height - (summaryBottom.y - height));
                        size = new Dimension(settings.getSize().width, clampHeight(newHeight));
                        settings.setSize(size);
                        settings.setPreferredSize(size);
                        ResizablePanel.setLayoutPending(owner, true);
                        // Measured again, because the shrink may already have made the summary
                        // fit.
                        summaryBottom = SwingUtilities.convertPoint(settings.getParent(), bottomPointOf(settings), owner);
                    }
                    // A scroll pane is installed only when shrinking was not enough and none is
                    // already a child of the panel, so repeated events don't nest scroll panes.
                    if (owner.getBounds().height < summaryBottom.y
                            && indexOfComponent(ResizablePanel.getScrollPane(owner)) == -1) {
                        owner.remove(ResizablePanel.getMain(owner));
                        ResizablePanel.setScrollPane(owner, ResizablePanel.createScrollPane(owner, ResizablePanel.getMain(owner)));
                        owner.add(ResizablePanel.getScrollPane(owner), "Center");
                        // The summary, portfolio and currency panels are each narrowed by 20
                        // pixels; if no shrink happened, size and newHeight still hold the
                        // summary's current size.
                        Dimension settingSize = new Dimension(size.width - 20, clampHeight(newHeight));
                        settings.setSize(settingSize);
                        settings.setPreferredSize(settingSize);
                        FoldablePanel portfolio = tabs.getPortfolioSection().getPanel();
                        portfolio.setSize(new Dimension(portfolio.getWidth() - 20, clampHeight(portfolio.getSize().height)));
                        // Clearing the preferred size lets getPreferredSize compute the natural
                        // height, which is then pinned together with the current width.
                        portfolio.setPreferredSize(null);
                        portfolio.setPreferredSize(new Dimension(portfolio.getWidth(), clampHeight(portfolio.getPreferredSize().height)));
                        FoldablePanel currency = tabs.getCurrencySection().getPanel();
                        currency.setSize(new Dimension(currency.getWidth() - 20, clampHeight(currency.getSize().height)));
                        currency.setPreferredSize(null);
                        currency.setPreferredSize(new Dimension(currency.getWidth(), clampHeight(currency.getPreferredSize().height)));
                        ResizablePanel.setLayoutPending(owner, true);
                    }
                    return;
                }
                value = height - scrollH;
                // Restoring needs more than 5 pixels of slack below the summary once the scrollbar
                // is excluded. Example: panel 600, scrollbar 15, bottom 570 gives 585 > 575, so
                // the method continues.
                y = summaryBottom.y + 5;
            }
            if (value <= y) return;

            if (!release) {
                // enough room again: restore the preferred size and drop the scroll pane
                settings.setPreferredSize(null);
                // If the natural height already matches the current one, the preferred size stays
                // cleared and nothing else changes.
                if (settings.getPreferredSize().height == settings.getHeight()) return;
                settings.setPreferredSize(new Dimension(settings.getSize().width, clampHeight(settings.getPreferredSize().height)));
                // Main missing from the owner's children means it sits inside the scroll pane, so
                // the scroll pane is removed and main goes back to Center.
                if (indexOfComponent(ResizablePanel.getMain(owner)) == -1) {
                    if (ResizablePanel.getScrollPane(owner) != null) {
                        owner.remove(ResizablePanel.getScrollPane(owner));
                        ResizablePanel.setScrollPane(owner, (JScrollPane) null);
                    }
                    ResizablePanel.getMain(owner).revalidate();
                    owner.add(ResizablePanel.getMain(owner), "Center");
                    ResizablePanel.setLayoutPending(owner, true);
                    return;
                }
            }

            final Dimension pref = settings.getPreferredSize();
            // Main is already a direct child: the preferred size is applied, and the owner is
            // revalidated only if the summary still fits with 5 pixels to spare.
            settings.setSize(pref.width, clampHeight(pref.height));
            if (height - scrollH > SwingUtilities.convertPoint(settings.getParent(), bottomPointOf(settings), owner).y + 5 - scrollH) {
                owner.revalidate();
            }
            ResizablePanel.setLayoutPending(owner, false);
        } finally {
            // Reset on every exit from the try, including the early returns and any exception.
            pending = false;
        }
    }

    private Point bottomPointOf(FoldablePanel panel) {
        // Bottom-left point in the parent's coordinates: the last pixel row when expanded, 20
        // pixels below the top when collapsed.
        return new Point(panel.getLocation().x, panel.getLocation().y +
                        (panel.isExpanded() ? panel.getSize().height - 1 : 20));
    }

    private int indexOfComponent(Component component) {
        // Identity search over the owner's direct children, so a null or absent component gives
        // -1; with the flag on, only the first child is checked.
        for (int i = 0; i < owner.getComponentCount(); i++) {
            if (owner.getComponent(i) == component) return i;
            if (AccountColumn.flagged) break;
        }
        return -1;
    }

    private int clampHeight(int h) {
        // With the flag off, heights above 2000 are logged with the handler's state and capped at
        // 2000.
        if (!AccountColumn.flagged && h > 2000) {
            Utils.warn("Invalid height:" + h + " adjusting:" + pending + "\nscroll:" + ResizablePanel.getScrollPane(owner) + "\nmain:" + ResizablePanel.getMain(owner) + "\ntab:" + ResizablePanel.getTabs(owner));
            h = 2000;
        }
        return h;
    }

    PanelResizeHandler(ResizablePanel owner, ResizablePanelAccess access) {
        // Delegates to the private constructor and keeps only the owner.
        this(owner);
    }
}
