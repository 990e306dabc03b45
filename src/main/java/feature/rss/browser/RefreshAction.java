/*
 * A toolbar action that calls the browser's reload, which loads and then refreshes the news
 * context for this browser's own model only.
 */
package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Reads the news of the browser's contracts again.
 */
class RefreshAction extends AbstractAction
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    RefreshAction(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        this.browser.reload();
      }
  }
