/*
 * Runs the shared link action each time a link is clicked.
 */
package trader.order;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class LinkActivationListener implements HyperlinkListener
{
  final Page page;

  LinkActivationListener(Page page2)
  {
    this.page = page2;
  }

  public void hyperlinkUpdate(HyperlinkEvent evt)
  {
    // Hover enter and exit events are ignored, so only activation triggers the action.
    if (HyperlinkEvent.EventType.ACTIVATED.equals(evt.getEventType()))
      trader.common.Actions.linkAction.perform();
  }
}
