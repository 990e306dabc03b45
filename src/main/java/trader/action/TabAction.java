package trader.action;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import feature.selector.MenuActionHandler;

import trader.common.tag.Tag;

/**
 * Action offered by a click on a tab: it runs the wrapped action, then the callback of the tab,
 * and may add further items to the tab's popup menu.
 */
public class TabAction {
    private final Runnable callback;
    private final Action action;
    private final Tag tag;
    private final MenuActionHandler handler;
    private final Icon icon;

    public TabAction(Runnable callback, Action action, Tag tag, Icon icon) {
        this(callback, action, tag, null, icon);
    }

    public TabAction(Runnable callback, Action action, Tag tag, MenuActionHandler handler, Icon icon) {
        this.callback = callback;
        this.action = action;
        this.tag = tag;
        this.handler = handler;
        this.icon = icon;
    }

    public Action getAction() {
        return action;
    }

    public String getName() {
        return tag != null ? tag.getText() : String.valueOf(action.getValue(Action.NAME));
    }

    public Icon getIcon() {
        return icon != null ? icon : (Icon) action.getValue(Action.SMALL_ICON);
    }

    public MenuActionHandler getHandler() {
        return handler;
    }

    public boolean isEnabled() {
        return isActionEnabled();
    }

    /** Whether the action may run now; follows the wrapped action unless overridden. */
    public boolean isActionEnabled() {
        return action.isEnabled();
    }

    /** Runs the action for a click on the tab, then the tab's callback. */
    public void perform(MouseEvent e) {
        if (!isEnabled()) {
            return;
        }
        action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, getName()));
        if (callback != null) {
            callback.run();
        }
    }

    /** Adds the items of this action beyond its own to the tab's popup menu; none by default. */
    public void addExtras(JPopupMenu menu) {
    }
}
