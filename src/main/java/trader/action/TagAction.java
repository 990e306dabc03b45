package trader.action;

import trader.common.tag.Tag;

/**
 * Action titled by a tag.
 */
public abstract class TagAction extends TradeAction {
    protected TagAction(Tag tag) {
        super(tag);
    }

    protected TagAction(String title) {
        super(title);
    }
}
