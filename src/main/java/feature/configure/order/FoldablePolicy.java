package feature.configure.order;

import java.awt.Component;

import feature.configure.data_holders.DataHolderPanel;
import feature.configure.order.algo.AlgoPanel;
import feature.ui.FoldStyle;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

/**
 * Marks a section of the order defaults panel while it shows other values than the order default
 * stored for the current link, i.e. while it holds changes not saved yet. OrderDefaultsPanel calls
 * update after it has read the sections; the indicator of the section follows.
 */
class FoldablePolicy extends FoldStyle {
   final OrderDefaultsPanel owner;
   final Component part;
   private boolean marked;

   FoldablePolicy(OrderDefaultsPanel owner, Component part) {
      this.owner = owner;
      this.part = part;
   }

   @Override
   public boolean isMarked() {
      return marked;
   }

   /**
    * Compares the section with the stored order default again; the indicators are refreshed when
    * the mark changes.
    */
   void update() {
      OrderDefaultLink link = OrderDefaultsPanel.linkOf(owner);
      boolean modified = link != null && isModified(link.getOrderDefault());
      if (modified != marked) {
         marked = modified;
         refresh();
      }
   }

   /**
    * The sections name their change checks each their own way (see OrderPanelPart), so each is
    * asked through its own class. A section without a change check is never marked.
    */
   private boolean isModified(OrderDefault stored) {
      if (part instanceof OrderPanel) {
         return ((OrderPanel) part).hasChanges(stored);
      }
      if (part instanceof OrderDefaultsPanel2) {
         return ((OrderDefaultsPanel2) part).isModified(stored);
      }
      if (part instanceof PricePanel) {
         return ((PricePanel) part).isModified(stored);
      }
      if (part instanceof OrderSettingsPanel) {
         return ((OrderSettingsPanel) part).hasChanges(stored);
      }
      if (part instanceof ExtraOrderPanel) {
         return ((ExtraOrderPanel) part).hasChanges(stored);
      }
      if (part instanceof ExtraAlgoPanel) {
         return ((ExtraAlgoPanel) part).hasChanges(stored);
      }
      if (part instanceof AlgoPanel) {
         return ((AlgoPanel) part).hasChanges(stored);
      }
      if (part instanceof DataHolderPanel) {
         return ((DataHolderPanel) part).hasChanges(stored);
      }
      return false;
   }
}
