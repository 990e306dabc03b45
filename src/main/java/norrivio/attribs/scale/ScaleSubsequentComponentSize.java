/*
 * Defines the integer scale attribute for the subsequent component size, and owns the static guard
 * field that many scale attributes in this package read at the start of their checks.
 * FilledInitialComponentSize inverts that field whenever AdjustmentSettings.flag is set. This
 * attribute applies when the IntegerAttribute check passes and the resolved attributes report
 * subsequent components. Validation rejects negative sizes, so zero is accepted.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.OrderContext;
import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.Tags;

public class ScaleSubsequentComponentSize extends IntegerAttribute {
   public static final ScaleSubsequentComponentSize instance = new ScaleSubsequentComponentSize();
   // Shared switch read by all scale attributes; when set, their checks are skipped.
   public static boolean guard;

   public ScaleSubsequentComponentSize() {
      super(6445, "SCALE", SelectorFeature.SCALE, 3199, false, "usersguidebook_configuretws_configure_tws_htm", Tags.SCALE_SUBSEQUENT_COMPONENT_SIZE);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      boolean guard = ScaleSubsequentComponentSize.guard;
      boolean result = super.isApplicable(order, attributes, context);
      if(!guard) {
         if(!result) {
            return false;
         }

         result = AttributeHolder.resolve(order, attributes).hasSubsequentComponents();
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
         throw FilterException.create("Invalid_scale_subsequent_component_size");
      }
   }
}
