package feature.configure.order;

import feature.ui.FoldablePanel;

/**
 * Доступность зависит от isAttachedBlockedOf
 */
class FlagItemEditable extends OrderFieldBase {
   final OrderDefaultsPanel config;
   FlagItemEditable(OrderDefaultsPanel config, FoldablePanel panel) {
      super(config, panel);
      this.config = config;
   }

   /**
    * Mirrors OrderDefaultsPanel.attachedBlockedFor for the panel given at construction.
    */
   public boolean isAllowed() {
      return OrderDefaultsPanel.attachedBlockedFor(config);
   }
}
