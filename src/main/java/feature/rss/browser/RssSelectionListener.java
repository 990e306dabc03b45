package feature.rss.browser;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionUtils;
import pelbetec.selection.SelectionListener;

/**
 * Passes the current selection to the browser while the host is active.
 */
class RssSelectionListener implements SelectionListener
  {
    final RssBrowser browser;

    RssSelectionListener(RssBrowser browser)
      {
        this.browser = browser;
      }
    

    public void selectionChanged(SelectionContext sc)
      {
        // Selections from an inactive host are ignored, so only the active host drives the
        // browser.
        if (sc.getHost().isActive())
          RssBrowser.applySelection(this.browser,SelectionUtils.extract(sc.getSelections()));
      }

  }
