package jhelp;

import jtoolbar.ToolbarButton;
import trader.common.IconCatalog;

/**
 * Makes the buttons that open one page of the user's guide.
 */
public class HelpButtons {
    private final HelpTopic topic;

    private HelpButtons(HelpTopic topic) {
        this.topic = topic;
    }

    /** Buttons for the page of the key. */
    public static HelpButtons create(String key) {
        return new HelpButtons(new HelpTopic(key));
    }

    /** A toolbar button with the help icon, and the word "Help" beside it unless iconOnly. */
    public ToolbarButton createButton(boolean iconOnly) {
        HelpCatalog.HelpAction action = new HelpCatalog.HelpAction(topic);
        return new ToolbarButton(action, IconCatalog.HELP, "Help", iconOnly ? null : action.getTitle());
    }
}
