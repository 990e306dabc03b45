package feature.configure.order;

import feature.ui.FoldablePanel;

/**
 * Доступность зависит от isPriceSetOf
 */
class FlagItemVisible extends OrderFieldBase {
   final OrderDefaultsPanel config;
   FlagItemVisible(OrderDefaultsPanel config, FoldablePanel panel) {
      super(config, panel);
      this.config = config;
   }

   /**
    * Mirrors OrderDefaultsPanel.typeValidFor for the panel given at construction.
    */
   public boolean isAllowed() {
      return OrderDefaultsPanel.typeValidFor(config);
   }
}
