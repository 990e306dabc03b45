package trader.action;

import java.awt.event.ActionEvent;

import ji18n.Language;

import jhelp.HelpTopic;

/**
 * Menu action that opens the help at the given topic.
 */
public class HelpAction extends TradeAction {
    private final HelpTopic topic;

    public HelpAction(HelpTopic topic) {
        super(Language.get("Help"), topic);
        this.topic = topic;
    }

    public void performAction(ActionEvent e) {
        topic.show();
    }
}
