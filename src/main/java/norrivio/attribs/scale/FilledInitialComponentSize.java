/*
 * Defines the integer scale attribute for a filled initial component size. Applicability follows
 * the same chain as the initial position attribute: own or parent scale flag, then the inherited
 * scale checks, then advanced scale. After the check, when AdjustmentSettings.flag is set it
 * inverts ScaleSubsequentComponentSize.guard, which changes state read across this package.
 * Validation compares the entered value with the order's initial and total component sizes through
 * checkFilledSize.
 */
package norrivio.attribs.scale;

import norrivio.Attributes;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import jutils.AdjustmentSettings;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

public class FilledInitialComponentSize extends ScaleIntegerAttribute {
   static final MenuTag filledInitComponentSizeTag = new MenuTag("Filled_Init_Component_Size");
   public static final FilledInitialComponentSize instance = new FilledInitialComponentSize();
   

   public FilledInitialComponentSize() {
      super(6486, -1, filledInitComponentSizeTag);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      Order parent = order.getParentOrder();
      boolean parentIsScale;
      if(!guard && parent == null) {
         parentIsScale = false;
      } else {
         parentIsScale = parent.getAttributes().isScale();
      }

      boolean result = attributes.isScale();
      // Each failing step leaves the labeled block with result false instead of returning, so the
      // guard toggle below still runs on every call.
      check: {
         if(!guard) {
            if(!result) {
               result = parentIsScale;
               if(!guard) {
                  if(!result) {
                     result = false;
                     break check;
                  }

                  result = super.isApplicable(order, attributes, context);
               }
            } else {
               result = super.isApplicable(order, attributes, context);
            }
         }

         if(!guard) {
            if(!result) {
               result = false;
               break check;
            }

            result = order.isAdvancedScaleEnabled();
         }
      }

      if(AdjustmentSettings.flag) {
         ScaleSubsequentComponentSize.guard = !guard;
      }

      return result;
   }

   @Override
   protected void validate(int value, Order order, OrderTypes types) throws FilterException {
      checkFilledSize(value, order.getAttributes().getInitialComponentSize(), order.getAttributes().getTotalComponentSize());
   }

   /**
    * With guard clear, Integer.MAX_VALUE skips validation. Otherwise filledSize must be positive
    * and at most totalSize, and initialSize must not exceed totalSize. Example with initial 10 and
    * total 50: 5 throws, 10 and 50 pass, 51 throws.
    */
   public static void checkFilledSize(int filledSize, int initialSize, int totalSize) throws FilterException {
      boolean guard = ScaleSubsequentComponentSize.guard;
      int left = filledSize;
      if(!guard) {
         if(left == Integer.MAX_VALUE) {
            return;
         }

         left = filledSize;
      }

      if(!guard) {
         if(left <= 0) {
            throw FilterException.create("Invalid_filled_init_component_size");
         }

         left = filledSize;
      }

      int right = totalSize;
      if(!guard) {
         if(left > right) {
            throw FilterException.create("Invalid_filled_init_component_size");
         }

         left = initialSize;
         right = totalSize;
      }

      // Only when initialSize is below totalSize must filledSize reach initialSize. When the two
      // are equal, any filled size from 1 up to the total passes.
      if(!guard) {
         if(left < right) {
            left = filledSize;
            right = initialSize;
            if(!guard) {
               if(left < right) {
                  throw FilterException.create("Invalid_filled_init_component_size");
               }

               left = initialSize;
               right = totalSize;
            }
         } else {
            left = initialSize;
            right = totalSize;
         }
      }

      // Left and right now hold initialSize and totalSize, so an initial size above the total is
      // rejected here.
      if(left > right) {
         throw FilterException.create("Invalid_filled_init_component_size");
      }
   }
}
