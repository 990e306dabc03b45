/*
 * Defines the price-typed scale attribute for the profit offset. It is parsed with the
 * instrument's market rules and checked with PriceUtil.isValidPrice. Applicability first picks a
 * permission path, then requires the PriceAttribute check and resolved attributes marked as scale.
 * Validation accepts the unset marker Double.MAX_VALUE and otherwise needs a positive valid price.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.attribs.PriceAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import jutils.AdjustmentSettings;

import trader.common.FilterException;
import trader.common.PriceUtil;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ScaleProfitOffset extends PriceAttribute {
   public static final ScaleProfitOffset instance = new ScaleProfitOffset();
   

   public ScaleProfitOffset() {
      super(6446, "SCALE", SelectorFeature.SCALE, 3273, false, "usersguidebook_specializedorderentry_scale_orders_htm", Tags.SCALE_PROFIT_OFFSET);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      // Advanced-scale orders without a profit-offset restriction go straight to the superclass
      // check. Restricted or non-advanced orders must first allow profit offsets. Example: an
      // advanced, restricted order whose allowsProfitOffset is false returns false.
      boolean guard = ScaleSubsequentComponentSize.guard;
      boolean result = order.isAdvancedScaleEnabled();
      check: {
         if(!guard) {
            if(result) {
               result = order.isProfitOffsetRestricted();
               if(guard) {
                  break check;
               }

               if(!result) {
                  result = super.isApplicable(order, attributes, context);
                  break check;
               }
            }

            result = order.allowsProfitOffset();
         }

         if(!guard) {
            if(!result) {
               return false;
            }

            result = super.isApplicable(order, attributes, context);
         }
      }

      if(!guard) {
         if(!result) {
            return false;
         }

         result = AttributeHolder.resolve(order, attributes).isScale();
      }

      if(guard) {
         return result;
      }

      if(result) {
         return true;
      }

      return false;
   }

   @Override
   protected double parse(String text, Order order) throws FilterException {
      // Blank text becomes the unset marker Double.MAX_VALUE; any other text is parsed as a price
      // by the market rules of the order's instrument.
      return AdjustmentSettings.isBlank(text)?Double.MAX_VALUE:order.getInstrument().getMarketRules().parsePrice(text, order);
   }

   @Override
   public void validate(double value, Order order, OrderTypes types) throws FilterException {
      boolean guard = ScaleSubsequentComponentSize.guard;
      // Zero and negative offsets throw. The unset marker then returns before the price check, so
      // only set values reach isValidPrice, which is called with a null third argument.
      int current = value < 0.0D?-1:(value == 0.0D?0:1);
      if(!guard) {
         if(current <= 0) {
            throw FilterException.create("Invalid_scale_profit_offset");
         }

         current = value > Double.MAX_VALUE?1:(value == Double.MAX_VALUE?0:-1);
      }

      if(!guard) {
         if(current == 0) {
            return;
         }

         current = PriceUtil.isValidPrice(value, order, null)?1:0;
      }

      if(current != 0) {
         return;
      }

      throw FilterException.create("Invalid_scale_profit_offset");
   }

   @Override
   public MenuTag getShortTag() {
      return Tags.SCALE_PROFIT_OFFSET_ABBREV;
   }
}
