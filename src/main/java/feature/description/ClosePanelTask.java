/*
 * Runnable that hides the owner's popup if it exists, is visible and has no content, whatever row
 * the popup is showing for.
 */
package feature.description;

class ClosePanelTask implements Runnable {

  final DescriptionPanel owner;

  ClosePanelTask(DescriptionPanel owner) {
    this.owner = owner;
  }

  public void run() {
    if (DescriptionPanel.getPopup(owner) == null)
      return;
    if (!DescriptionPanel.getPopup(owner).isVisible())
      return;

    // don't hide if popup has content
    if (DescriptionPanel.getPopup(owner).getContent().hasContent())
      return;

    DescriptionPanel.getPopup(owner).setVisible(false);
  }
}
