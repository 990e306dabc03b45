/*
 * Defines the double scale attribute for the price adjustment value, stored under the key
 * ScalePriceAdjValue. Applicability uses the interval attribute's gates except the final
 * scale-enabled check: own or parent scale flag, advanced scale, resolved attributes marked scale,
 * price adjust enabled, then the DoubleAttribute check. Unlike the interval attribute, it does not
 * toggle AdjustmentSettings.flag.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

public class ScalePriceAdjustValue extends DoubleAttribute {
   static final MenuTag priceAdjValueTag = new MenuTag("Scale_price_adj_value");
   public static final ScalePriceAdjustValue instance = new ScalePriceAdjustValue();
   

   public ScalePriceAdjustValue() {
      super(6527, "SCALE", SelectorFeature.SCALE, -1, "usersguidebook_specializedorderentry_scale_orders_htm", priceAdjValueTag);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      Order parent = order.getParentOrder();
      boolean parentIsScale;
      // With guard clear, a missing parent counts as not scale. A failing gate returns false at
      // once, in this order: scale flag, advanced scale, resolved scale, price adjust, superclass.
      if(!guard && parent == null) {
         parentIsScale = false;
      } else {
         parentIsScale = parent.getAttributes().isScale();
      }

      boolean result = attributes.isScale();
      if(!guard) {
         if(!result) {
            result = parentIsScale;
            if(!guard) {
               if(!result) {
                  return false;
               }

               result = order.isAdvancedScaleEnabled();
            }
         } else {
            result = order.isAdvancedScaleEnabled();
         }
      }

      if(!guard) {
         if(!result) {
            return false;
         }

         result = AttributeHolder.resolve(order, attributes).isScale();
      }

      if(!guard) {
         if(!result) {
            return false;
         }

         result = order.isPriceAdjustEnabled();
      }

      if(!guard) {
         if(!result) {
            return false;
         }

         result = super.isApplicable(order, attributes, context);
      }

      if(guard) {
         return result;
      }

      if(result) {
         return true;
      }

      return false;
   }

   /**
    * The override is empty, so no range check is applied to the entered value.
    */
   @Override
   public void validate(double value, Order order, OrderTypes types) throws FilterException {
   }

   @Override
   public String getKey() {
      return "ScalePriceAdjValue";
   }
}
