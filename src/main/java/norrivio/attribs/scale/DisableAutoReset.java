/*
 * Declares a boolean scale attribute with id 6480 and tag DISABLE_AUTO_RESET. Its isApplicable
 * returns false for every order, so callers reaching it through the shared instance never see it
 * as applicable.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

import syvivio.OrderContext;

import trader.common.tag.Tags;

public class DisableAutoReset extends BooleanAttribute {
   public static final DisableAutoReset instance = new DisableAutoReset();
   

   public DisableAutoReset() {
      super(6480, "SCALE", SelectorFeature.SCALE, -1, "usersguidebook_configuretws_configure_tws_htm", Tags.DISABLE_AUTO_RESET);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      return false;
   }
}
