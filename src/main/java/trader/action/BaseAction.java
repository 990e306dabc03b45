package trader.action;

import trader.common.tag.Tag;

/**
 * Action of a dialog button, titled by a tag or a text.
 */
public abstract class BaseAction extends TradeAction {
    protected BaseAction(Tag tag) {
        super(tag);
    }

    protected BaseAction(String title) {
        super(title);
    }
}
