package feature.configure.order;

import feature.ui.FoldablePanel;

/**
 * Доступность зависит от isLinkEnabledOf
 */
class FlagItemAllowed extends OrderFieldBase {
   final OrderDefaultsPanel config;
   FlagItemAllowed(OrderDefaultsPanel config, FoldablePanel panel) {
      super(config, panel);
      this.config = config;
   }

   /**
    * Mirrors OrderDefaultsPanel.linkEnabledFor for the panel given at construction.
    */
   public boolean isAllowed() {
      return OrderDefaultsPanel.linkEnabledFor(config);
   }
}
