/*
 * Runnable that sets the owner's popup content to the instrument's description text, only if the
 * popup exists and is visible; otherwise nothing changes.
 */
package feature.description;

import jclient.Instrument2;

class UpdatePanelTask implements Runnable {

  final DescriptionPanel owner;
  final Instrument2 item;

  /** constructor */
  UpdatePanelTask(DescriptionPanel owner, Instrument2 item) {
    this.owner = owner;
    this.item = item;
  }

  public void run() {
    if (DescriptionPanel.getPopup(owner) == null)
      return;
    if (!DescriptionPanel.getPopup(owner).isVisible())
      return;

    DescriptionPanel.getPopup(owner).setContent(item.getDescriptionText());
  }
}
