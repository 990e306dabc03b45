package feature.oats;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.tab.TabFrame;

/**
 * The persisted content of the OATS reports tab. The reports come from the server each time, so
 * the content only marks that the tab was open; restoring it opens the tab again.
 */
public class OatsContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    @Override
    public void restore(AppContext ctx, TabFrame frame) {
        OatsPage page = new OatsPage(ctx, this);
        frame.addTab(page);
        frame.selectTab(page);
    }
}
