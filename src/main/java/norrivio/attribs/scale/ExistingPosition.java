/*
 * Defines the integer scale attribute for an order's initial position, stored under the key
 * ScaleInitialPosition. It applies when the order or its parent order is marked as scale, the
 * ScaleIntegerAttribute checks pass, and the order has advanced scale enabled. Validation passes
 * the entered value and the order's total quantity to checkInitialPosition, which other code can
 * also call directly.
 */
package norrivio.attribs.scale;

import norrivio.Attributes;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

public class ExistingPosition extends ScaleIntegerAttribute {
   static final MenuTag initialPositionTag = new MenuTag("Initial_Position");
   public static final ExistingPosition instance = new ExistingPosition();
   

   public ExistingPosition() {
      super(6485, -1, initialPositionTag);
   }

   @Override
   public String getKey() {
      return "ScaleInitialPosition";
   }

   /**
    * With guard clear, a missing parent counts as not scale. Either the order's own scale flag or
    * the parent's leads on to the superclass check, and advanced scale then decides the result.
    */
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
      if(!guard) {
         if(!result) {
            result = parentIsScale;
            if(!guard) {
               if(!result) {
                  return false;
               }

               result = super.isApplicable(order, attributes, context);
            }
         } else {
            result = super.isApplicable(order, attributes, context);
         }
      }

      if(!guard) {
         if(!result) {
            return false;
         }

         result = order.isAdvancedScaleEnabled();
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
      checkInitialPosition(value, order.getTotalQuantity());
   }

   /**
    * With guard clear, Integer.MAX_VALUE means no value and passes. Otherwise the position must
    * lie from 0 to totalQuantity minus one: with a total of 100, 0 and 99 pass, while -1 and 100
    * throw Invalid_initial_position.
    */
   public static void checkInitialPosition(int position, int totalQuantity) throws FilterException {
      boolean guard = ScaleSubsequentComponentSize.guard;
      int current = position;
      if(!guard) {
         if(current == Integer.MAX_VALUE) {
            return;
         }

         current = position;
      }

      if(!guard) {
         if(current < 0) {
            throw FilterException.create("Invalid_initial_position");
         }

         current = position;
      }

      if(current < totalQuantity) {
         return;
      } else {
         throw FilterException.create("Invalid_initial_position");
      }
   }
}
