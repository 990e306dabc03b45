/*
 * Defines the integer scale attribute for the maximum order quantity, tagged
 * Scale_max_order_quantity. It applies when the ScaleIntegerAttribute checks pass and the
 * attributes AttributeHolder resolves for the order are marked as scale. Validation throws
 * Invalid_scale_max_amount only for negative values, so zero is an accepted quantity.
 */
package norrivio.attribs.scale;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

public class ScaleMaxQty extends ScaleIntegerAttribute {
   static final MenuTag maxQtyTag = new MenuTag("Scale_max_order_quantity");
   public static final ScaleMaxQty instance = new ScaleMaxQty();
   

   public ScaleMaxQty() {
      super(6534, -1, maxQtyTag);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      boolean result = super.isApplicable(order, attributes, context);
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
   protected void validate(int value, Order order, OrderTypes types) throws FilterException {
      if(value < 0) {
         throw FilterException.create("Invalid_scale_max_amount");
      }
   }
}
