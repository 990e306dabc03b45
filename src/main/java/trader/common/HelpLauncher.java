package trader.common;

import trader.common.url.UrlDispatcher;

/**
 * Opens help topics by their key.
 */
public class HelpLauncher
{
    private HelpLauncher()
    {
    }

    public static boolean open(String topic)
    {
        return UrlDispatcher.getInstance().openHelp(topic);
    }
}
