package trader.common;

import java.awt.event.ActionEvent;

import trader.action.ToolbarAction;

import trader.common.url.UrlDispatcher;

/**
 * Help topics: opening one, and the toolbar action that opens one.
 */
public class HelpLinks
{
    private HelpLinks()
    {
    }

    public static boolean open(String topic)
    {
        return UrlDispatcher.getInstance().openHelp(topic);
    }

    /** A toolbar action with the help icon that opens the topic. */
    public static ToolbarAction createAction(String topic)
    {
        return new HelpAction(topic);
    }

    public static ToolbarAction createHelpAction(String topic)
    {
        return createAction(topic);
    }

    static class HelpAction extends ToolbarAction
    {
        private final String topic;

        HelpAction(String topic)
        {
            super(ji18n.Language.get("Help"), IconCatalog.HELP_ICON);
            this.topic = topic;
        }

        @Override
        public void a(ActionEvent e)
        {
            open(topic);
        }
    }
}
