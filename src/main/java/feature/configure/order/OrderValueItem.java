package feature.configure.order;

import belvalio.OrderDefault;
import trader.common.tag.MenuTag;

/**
 * One value of the order defaults, titled by a tag: it is read from an order default, compared
 * between order defaults and copied from one to another. A value may not apply to every security
 * type (isApplicable); where it does not apply it counts as the same.
 */
abstract class OrderValueItem {

   private final MenuTag label;

   OrderValueItem(MenuTag label) {
      this.label = label;
   }

   public MenuTag getLabel() {
      return label;
   }

   /** The value that the order default holds. */
   protected abstract Object getValue(OrderDefault defaults);

   /** Copies the value of source into target. */
   public abstract void copyValue(OrderDefault source, OrderDefault target);

   /** Whether the value applies to the order default; every value applies unless it says so. */
   protected boolean isApplicable(OrderDefault defaults) {
      return true;
   }

   /** Whether definition holds the value that master holds. */
   public boolean isSameValue(OrderDefault master, OrderDefault definition) {
      Object value = getValue(definition);
      Object masterValue = getValue(master);
      return value == null ? masterValue == null : value.equals(masterValue);
   }

   /**
    * Returns 1 when definition and alternative hold the same value, or when the value does not
    * apply to alternative. If they differ, it returns 3 when alternative matches master and 2
    * otherwise.
    */
   public int compareValues(OrderDefault master, OrderDefault definition, OrderDefault alternative) {
      if (!isApplicable(alternative) || isSameValue(definition, alternative)) {
         return 1;
      }
      return isSameValue(master, alternative) ? 3 : 2;
   }

   @Override
   public String toString() {
      return label.getText();
   }
}
