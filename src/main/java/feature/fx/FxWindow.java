package feature.fx;

import belvalio.FxContent;

import feature.fx.gui.FxPage;

import jclient.AppContext;

import trader.tab.TabFrame;

/**
 * The FX trader window: the FX trader page of the content, put into the tab frame kept for it.
 */
public class FxWindow {

    /**
     * Adds a new FX trader page of the content to the frame and shows the frame.
     *
     * @param context the session; null for the current one
     */
    public FxWindow(AppContext context, TabFrame frame, FxContent content) {
        frame.addPage(new FxPage(context != null ? context : AppContext.getInstance(), content));
        frame.refreshLayout();
        frame.setVisible(true);
    }
}
