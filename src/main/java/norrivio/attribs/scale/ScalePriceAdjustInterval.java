/*
 * Defines the integer scale attribute for the price adjustment interval, stored under the key
 * ScalePriceAdjInterval. Applicability is a chain of gates checked in order: own or parent scale
 * flag, advanced scale, resolved attributes marked scale, price adjust enabled, the
 * IntegerAttribute check, and scale enabled on the order. When the shared guard is set, each call
 * inverts AdjustmentSettings.flag, which decides whether FilledInitialComponentSize inverts the
 * guard. Validation rejects negative intervals.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import jutils.AdjustmentSettings;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

public class ScalePriceAdjustInterval extends IntegerAttribute {
   static final MenuTag priceAdjIntervalTag = new MenuTag("Scale_price_adj_interval");
   public static final ScalePriceAdjustInterval instance = new ScalePriceAdjustInterval();
   

   public ScalePriceAdjustInterval() {
      super(6526, "SCALE", SelectorFeature.SCALE, -1, true, null, priceAdjIntervalTag);
   }

   @Override
   public String getKey() {
      return "ScalePriceAdjInterval";
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      Order parent = order.getParentOrder();
      boolean parentIsScale;
      // With guard clear, an order without a parent counts its parent side as not scale, so the
      // order's own scale flag must then be set.
      if(!guard && parent == null) {
         parentIsScale = false;
      } else {
         parentIsScale = parent.getAttributes().isScale();
      }

      boolean result = attributes.isScale();
      // A failing gate breaks out of the labeled block with result false, so the flag toggle below
      // still runs. Every gate must pass for the method to return true.
      check: {
         if(!guard) {
            if(!result) {
               result = parentIsScale;
               if(!guard) {
                  if(!result) {
                     result = false;
                     break check;
                  }

                  result = order.isAdvancedScaleEnabled();
               }
            } else {
               result = order.isAdvancedScaleEnabled();
            }
         }

         if(!guard) {
            if(!result) {
               result = false;
               break check;
            }

            result = AttributeHolder.resolve(order, attributes).isScale();
         }

         if(!guard) {
            if(!result) {
               result = false;
               break check;
            }

            result = order.isPriceAdjustEnabled();
         }

         if(!guard) {
            if(!result) {
               result = false;
               break check;
            }

            result = super.isApplicable(order, attributes, context);
         }

         if(!guard) {
            if(!result) {
               result = false;
               break check;
            }

            result = order.isScaleEnabled();
         }
      }

      if(guard) {
         AdjustmentSettings.flag = !AdjustmentSettings.flag;
      }

      return result;
   }

   @Override
   protected void validate(int value, Order order, OrderTypes types) throws FilterException {
      checkInterval(value, order.getTotalQuantity());
   }

   /**
    * Zero is an accepted interval; only negative values throw Invalid_scale_price_adj_interval.
    */
   public static void checkInterval(int interval, int totalQuantity) throws FilterException {
      if(interval < 0) {
         throw FilterException.create("Invalid_scale_price_adj_interval");
      }
   }
}
