package feature.slb;

import jclient.AppContext;

import trader.tab.TabFrame;

/**
 * What the SLB provider shows: the SLB tab, in whichever frame holds it.
 */
public class Fields {

  /**
   * True while a frame holding the SLB tab is on screen with that tab selected.
   */
  public boolean isShowing() {
    TabFrame frame = AppContext.getInstance().getTabs().frameOfClass(SlbTab.class);
    return frame != null && frame.isShowing() && frame.getSelectedPage() instanceof SlbTab;
  }
}
