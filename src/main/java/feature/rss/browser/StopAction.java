/*
 * Swing action that, when fired, tells the news browser it was built with to stop reading feeds.
 */
package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stops the reading of the news feeds.
 */
class StopAction extends AbstractAction
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    StopAction(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        // The event's details are ignored; every firing calls the browser's stop.
        this.browser.stop();
      }
  }
