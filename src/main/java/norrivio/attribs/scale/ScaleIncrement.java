/*
 * Defines the double scale-increment attribute and converts it between stored and displayed form
 * using the instrument's market-rule multiplier. Formatting multiplies the stored value by the
 * multiplier and parsing divides by it, so the two forms match. Double.MAX_VALUE marks an unset
 * value, which is neither scaled nor shown. Applicability needs scale enabled on the order, the
 * DoubleAttribute check, and the resolved attributes marked as scale.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Instrument2;
import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import trader.common.FilterException;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ScaleIncrement extends DoubleAttribute {
   public static final ScaleIncrement instance = new ScaleIncrement();
   

   public ScaleIncrement() {
      super(6405, "SCALE", SelectorFeature.SCALE, 3272, "usersguidebook_specializedorderentry_scale_orders_htm", Tags.SCALE_INCREMENT);
   }

   @Override
   public String format(MarketRules rules, Order order) {
      double value = this.getValue(order);
      // current is 0 only for the unset marker Double.MAX_VALUE, which formats as null. The
      // variable is then reused to hold the multiplier, and a zero multiplier leaves the value
      // unscaled.
      int current = value > Double.MAX_VALUE?1:(value == Double.MAX_VALUE?0:-1);
      if(!ScaleSubsequentComponentSize.guard) {
         if(current == 0) {
            return null;
         }

         current = rules.getMultiplier();
      }

      int multiplier = current;
      if(multiplier != 0) {
         value *= (double)multiplier;
      }

      return formatter.format(value);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      boolean result = order.isScaleEnabled();
      if(!guard) {
         if(!result) {
            return false;
         }

         result = super.isApplicable(order, attributes, context);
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

   /**
    * Example: with a multiplier of 100, typing 0.05 stores 0.0005, which format shows as 0.05
    * again. The unset marker, a missing instrument or market rules, or a zero multiplier keep the
    * parsed value as it is.
    */
   @Override
   public double parse(String text, Order order) throws FilterException {
      boolean guard = ScaleSubsequentComponentSize.guard;
      double parsed = super.parse(text, order);
      double result = parsed;
      if(!guard) {
         adjust: {
            if(result != Double.MAX_VALUE) {
               Instrument2 instrument = order.getInstrument();
               if(!guard) {
                  if(instrument == null) {
                     break adjust;
                  }

                  instrument = order.getInstrument();
               }

               MarketRules rules = instrument.getMarketRules();
               if(!guard) {
                  if(rules == null) {
                     break adjust;
                  }

                  rules = order.getInstrument().getMarketRules();
               }

               if(rules.getMultiplier() != 0) {
                  parsed /= (double)order.getInstrument().getMarketRules().getMultiplier();
               }
            }
         }

         result = parsed;
      }

      return result;
   }

   @Override
   public void validate(double value, Order order, OrderTypes types) throws FilterException {
      // The sign is checked first, so zero and negative values throw. current is then recomputed
      // as the comparison with Double.MAX_VALUE, and a value equal to it also throws, so an unset
      // increment is rejected here.
      int current = value < 0.0D?-1:(value == 0.0D?0:1);
      if(!ScaleSubsequentComponentSize.guard) {
         if(current <= 0) {
            throw FilterException.create("Invalid_scale_increment");
         }

         current = value > Double.MAX_VALUE?1:(value == Double.MAX_VALUE?0:-1);
      }

      if(current != 0) {
         return;
      }

      throw FilterException.create("Invalid_scale_increment");
   }

   @Override
   public MenuTag getShortTag() {
      return Tags.SCALE_INCREMENT_ABBREV;
   }
}
