package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the news configuration, where the news suppliers are set.
 */
class ConfigureAction extends AbstractAction
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    ConfigureAction(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        this.browser.configure();
      }
  }
