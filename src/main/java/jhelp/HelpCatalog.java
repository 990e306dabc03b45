package jhelp;

import java.awt.event.ActionEvent;

import ji18n.Language;
import jtoolbar.ToolbarItem;
import trader.action.ToolbarAction;
import trader.common.IconCatalog;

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

        /**
         * A toolbar entry of the action, known by the topic's key: the help icon alone, or with
         * the action's title beside it.
         */
        public ToolbarItem toToolbarItem(boolean iconOnly) {
            ToolbarItem item = new ToolbarItem(topic.getKey(), this, IconCatalog.HELP, "Help");
            if (!iconOnly) {
                item.setText(getTitle());
            }
            return item;
        }
    }
}
