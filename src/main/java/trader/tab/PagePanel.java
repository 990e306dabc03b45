package trader.tab;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import trader.action.ActionContext;
import trader.action.ActionException;
import trader.action.ActionList;
import trader.common.hotkey.HotkeyHandler;

/**
 * Content panel of a tab page, acting as its view and action context
 */

public class PagePanel extends JPanel implements PageView, ActionContext {
    /**
     * Static, so every panel returns the same empty list instance.
     */
    private final static ActionList emptyActions = new EmptyActionList();
    private final BaseTab page;

    public PagePanel(BaseTab page, LayoutManager layout){
        super(layout);
        this.page=page;
    }

    public HotkeyHandler getHotkeyHandler() {
        // Hotkeys come from the owning tab, not from the panel.
        return page.getHotkeySet();
    }

    /**
     * Returns an empty action list
     */
    public ActionList getActions(){
        return emptyActions;
    }

    public ActionContext getActionContext() {
        // The panel is its own action context, so actions reach its page and hotkeys.
        return this;
    }

    /**
     * Never throws, so this context never blocks an action.
     */
    public final void checkState() throws ActionException {
        //do nothing
    }

    /**
     * Returns the page this panel belongs to
     */
    public Page getPage() {
        return page;
    }

}
