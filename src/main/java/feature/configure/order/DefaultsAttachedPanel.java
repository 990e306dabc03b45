package feature.configure.order;

import feature.configure.order.attached.AttachedOrderPanel;
import feature.ui.HotkeyHandlerMarker;

/**
 * The attached orders section of the order defaults panel. Orders can be attached only while the
 * current link allows it (a supported, non-cash link); the section is shown while that holds and
 * its toggle is on, as OrderDefaultsPanel does when a default is loaded.
 */
class DefaultsAttachedPanel extends AttachedOrderPanel {
   final OrderDefaultsPanel owner;

   DefaultsAttachedPanel(OrderDefaultsPanel owner, HotkeyHandlerMarker controller) {
      super(controller);
      this.owner = owner;
   }

   /**
    * The toggle changed: the section is shown or hidden again.
    */
   protected void refresh() {
      // The toggle may report a change while the owner is still being built, before the section
      // or its foldable exists.
      if (owner == null || OrderDefaultsPanel.attachedFoldableOf(owner) == null) {
         return;
      }
      OrderDefaultsPanel.attachedFoldableOf(owner).setVisible(
         OrderDefaultsPanel.linkEnabledFor(owner) && isHotkeyEnabled());
   }

   /**
    * Mirrors OrderDefaultsPanel.linkEnabledFor for the panel given at construction.
    */
   protected boolean canAttach() {
      return owner != null && OrderDefaultsPanel.linkEnabledFor(owner);
   }
}
