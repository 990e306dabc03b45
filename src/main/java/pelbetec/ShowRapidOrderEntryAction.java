package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.BasePage;

import jcolumn.Layout;

/**
 * Shows the rapid order entry panel on the page the action came from, or on the current page of
 * the main window: the layout's speed settings show it again and the layout's pages are rebuilt
 * with it. Hiding is done by the panel's own close button.
 */
public class ShowRapidOrderEntryAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowRapidOrderEntryAction INSTANCE = new ShowRapidOrderEntryAction();

    public ShowRapidOrderEntryAction() {
        super("Rapid_Order_Entry");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        BasePage page = (BasePage) findImplementer(BasePage.class, source);
        if (page == null) {
            page = (BasePage) findImplementer(BasePage.class, context.getActionDispatcher().getCurrentPage());
        }
        if (page == null || page.getContentLayout() == null) {
            throw SelectionException.noSelection();
        }
        Layout layout = page.getContentLayout();
        layout.getSpeedSettings().setShowSpeedPanel(true);
        layout.fireLayoutChanged();
    }
}
