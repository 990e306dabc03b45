package jhelp;

import java.awt.event.ActionEvent;

import ji18n.Language;
import trader.action.ToolbarAction;

/**
 * Actions that open pages of the user's guide.
 */
public class HelpCatalog {

    /** An action titled "Help" that opens the page of the key. */
    public static ToolbarAction getAction(String key) {
        return new HelpAction(new HelpTopic(key));
    }

    /** Opens its help topic. */
    public static class HelpAction extends ToolbarAction {
        private final HelpTopic topic;

        public HelpAction(HelpTopic topic) {
            super(Language.get("Help"));
            this.topic = topic;
            setEnabled(topic.getKey() != null);
        }

        public HelpTopic getTopic() {
            return topic;
        }

        @Override
        public void perform(ActionEvent e) {
            topic.show();
        }
    }
}
