/*
 * Closes the RSS browser when a selector change leaves the selector without the RSS feature, but
 * only while the browser still has a window.
 */
package feature.rss.browser;

import feature.selector.SelectorEvent;
import feature.selector.SelectorFeature;
import feature.selector.SelectorListener;

/**
 * Closes the browser when notified by the selector.
 */
class RssCloseListener implements SelectorListener
  {
    final RssBrowser browser;

    RssCloseListener(RssBrowser browser)
      {
        this.browser = browser;
      }
    

    public void onSelectionChanged(SelectorEvent event)
      {
        if (RssBrowser.getSelector(this.browser).has(SelectorFeature.RSS))
          return;

        if (RssBrowser.getWindow(this.browser) == null)
          return;

        this.browser.onClose();
      }

  }
