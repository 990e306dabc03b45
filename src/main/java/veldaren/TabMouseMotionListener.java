package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import jutils.AdjustmentSettings;

/**
 * Tracks mouse movement over the tabs and passes the
 * positions to the tab UI while its popup is not visible.
 */
class TabMouseMotionListener implements MouseMotionListener
{
    private int lastX, lastY;
    final TabbedUi tabbedUi;

    TabMouseMotionListener(final TabbedUi tabbedUi)
    {
        this.tabbedUi = tabbedUi;
    }

    /**
     * Handle mouse movements while the popup is not visible.
     * @param evt mouse moved event.
     */
    public void mouseMoved(final MouseEvent evt)
    {
        // The position is stored even while the popup is visible, so sendPosition can replay it
        // later.
        lastX = evt.getX();
        lastY = evt.getY();

        if (tabbedUi.tabPopup.isVisible())
        {
            return;
        }
        // A plain move always clears any drag state.
        TabbedUi.setDragActive(tabbedUi, false);

        // Tracking errors during moves are logged, not thrown; drags are not guarded this way.
        try
        {
            tabbedUi.trackMouse(evt.getX(), evt.getY());
        }
        catch (final Exception e)
        {
            AdjustmentSettings.logError(e);
        }
    }

    /**
     * Handle mouse drags while the popup is not visible.
     * @param evt mouse dragged event.
     */
    public void mouseDragged(final MouseEvent evt)
    {
        lastX = evt.getX();
        lastY = evt.getY();

        if (tabbedUi.tabPopup.isVisible())
        {
            return;
        }
        // A drag is flagged only when the UI allows dragging.
        TabbedUi.setDragActive(tabbedUi, TabbedUi.isDragAllowed(tabbedUi));
        tabbedUi.trackMouse(evt.getX(), evt.getY());
    }

    /**
     * Sends last passed in mouse coordinates to tabbedUi for processing.
     */
    private void sendLastPosition()
    {
        tabbedUi.trackMouse(lastX, lastY);
    }

    static void sendPosition(TabMouseMotionListener tabMouseMotionListener)
    {
        tabMouseMotionListener.sendLastPosition();
    }
}
