/*
 * Package-private base for the scale integer attributes, which supply only id, help id and tag. It
 * fixes the SCALE category and SelectorFeature.SCALE, and narrows applicability to orders where
 * the IntegerAttribute check passes and scale is enabled on the order.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Order;

import syvivio.OrderContext;

import trader.common.tag.MenuTag;

class ScaleIntegerAttribute extends IntegerAttribute {
   protected ScaleIntegerAttribute(int id, int helpId, MenuTag tag) {
      super(id, "SCALE", SelectorFeature.SCALE, helpId, false, null, tag);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      boolean result = super.isApplicable(order, attributes, context);
      if(!guard) {
         if(!result) {
            return false;
         }

         result = order.isScaleEnabled();
      }

      if(guard) {
         return result;
      }

      if(result) {
         return true;
      }

      return false;
   }
}
