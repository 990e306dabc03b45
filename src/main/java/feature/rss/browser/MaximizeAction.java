package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Maximizes the browser's window, or restores it when it is maximized.
 */
class MaximizeAction extends AbstractAction
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    MaximizeAction(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        this.browser.toggleMaximized();
      }
  }
