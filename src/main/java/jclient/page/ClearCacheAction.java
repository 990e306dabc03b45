/*
 * Command that clears the application's cache and ignores the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
class ClearCacheAction extends ActionBase
{
    public void perform(ActionEvent e, ActionDispatcher context)
    {
        trader.common.tools.CacheCleaner.clear();
    }
}
