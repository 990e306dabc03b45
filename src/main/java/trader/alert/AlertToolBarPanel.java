/*
 * Toolbar of the alert frame; each rebuild clears it and adds close and settings buttons taken
 * from the frame, then refreshes its UI.
 */
package trader.alert;

import trader.common.TaggedPanel;
import trader.common.tag.MenuTag;

class AlertToolBarPanel extends TaggedPanel {

  private final AlertFrame frame;

  AlertToolBarPanel (AlertFrame frame, MenuTag tag) {
    super(tag);
    this.frame = frame;
  }

  @Override
  public void rebuild () {
    removeAll();
    this.add(frame.getCloseAction().createToolBarButton());
    this.add(frame.settingsAction.createToolBarButton());
    updateUI();
  }

}
