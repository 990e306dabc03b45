/*
 * Runnable that hides the owner's popup only if it is visible, is showing for the given row and
 * has no content.
 */
package feature.description;

import jclient.RowType;

class HidePanelTask implements Runnable {

  final DescriptionPanel owner;
  final RowType item;

  /** constructor */
  HidePanelTask(DescriptionPanel owner, RowType item) {
    this.owner = owner;
    this.item = item;
  }

  public void run() {
    if (DescriptionPanel.getPopup(owner) == null)
      return;
    if (!DescriptionPanel.getPopup(owner).isVisible())
      return;
    // A popup now showing for another row stays open, so an older hide request cannot close it.
    if (!DescriptionPanel.getPopup(owner).isShowingFor(item))
      return;

    // don't hide if popup has content
    if (DescriptionPanel.getPopup(owner).getContent().hasContent())
      return;

    DescriptionPanel.getPopup(owner).setVisible(false);
  }
}
