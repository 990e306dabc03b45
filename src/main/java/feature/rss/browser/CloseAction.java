/*
 * A button action that hands closing to RssBrowser.onClose, which releases the browser, then
 * removes it from its parent, its tab page or its window.
 */
package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the browser and its window.
 */
class CloseAction extends AbstractAction
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    CloseAction(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        this.browser.onClose();
      }
  }
