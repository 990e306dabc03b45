/*
 * A toolbar action that calls reload on the browser's shared RssContext itself, unlike
 * RefreshAction, which reloads only the browser's own model.
 */
package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Reads the news of every contract again.
 */
class RefreshAllAction extends AbstractAction
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    RefreshAllAction(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        this.browser.getContext().reload();
      }
  }
