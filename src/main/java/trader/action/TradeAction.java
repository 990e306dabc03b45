package trader.action;

import javax.swing.Icon;

import jhelp.HelpTopic;

import trader.common.tag.Tag;

/**
 * Action of the trading windows: titled by a text or a tag, with an optional icon (an icon catalog
 * entry is one) and help topic.
 */
public abstract class TradeAction extends ToolbarAction {
    private Tag tag;
    private HelpTopic help;

    protected TradeAction() {
        super();
    }

    protected TradeAction(String title) {
        super(title);
    }

    protected TradeAction(String title, Icon icon) {
        super(title, icon);
    }

    protected TradeAction(String title, HelpTopic help) {
        super(title);
        this.help = help;
    }

    protected TradeAction(Tag tag) {
        this(tag, (Icon) null);
    }

    protected TradeAction(Tag tag, Icon icon) {
        super(tag.getText(), icon);
        this.tag = tag;
    }

    protected TradeAction(Tag tag, HelpTopic help) {
        this(tag, (Icon) null);
        this.help = help;
    }

    /** The tag that titles this action, null where a plain text does. */
    public Tag getTag() {
        return tag;
    }

    public HelpTopic getHelp() {
        return help;
    }

    public void setHelp(HelpTopic help) {
        this.help = help;
    }
}
