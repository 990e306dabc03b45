package feature.oats;

import java.awt.event.MouseEvent;

import belvalio.IContentProvider;

import feature.oats.data.OatsManager;
import feature.oats.data.OatsReportList;

/**
 * What the OATS report tables are shown in: the manager and report list they show, the content
 * provider of their layout, and the handler of their popup menus.
 */
public interface OatsContext
{
    /** Shows the popup menu of a report table. */
    interface PopupHandler
    {
        void showPopup(MouseEvent e);
    }

    OatsManager getManager();

    OatsReportList getReports();

    IContentProvider getContentProvider();

    PopupHandler getPopupHandler();
}
