package trader.action;

import trader.common.tag.Tag;

/**
 * Action of a menu item, titled by a text or a tag.
 */
public abstract class MenuAction extends TradeAction {
    protected MenuAction(String title) {
        super(title);
    }

    protected MenuAction(Tag tag) {
        super(tag);
    }
}
