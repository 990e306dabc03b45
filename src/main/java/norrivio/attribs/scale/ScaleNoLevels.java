/*
 * Declares the integer scale attribute with id 6450 and tag SCALE_NO_LEVELS. isApplicable returns
 * false for every order and appendTo writes nothing, so the attribute is never applicable and adds
 * no text to a buffer.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Order;

import syvivio.OrderContext;

import trader.common.tag.Tags;

public class ScaleNoLevels extends IntegerAttribute {
   public static final ScaleNoLevels instance = new ScaleNoLevels();
   

   public ScaleNoLevels() {
      super(6450, "SCALE", SelectorFeature.SCALE, -1, false, "usersguidebook_configuretws_configure_tws_htm", Tags.SCALE_NO_LEVELS);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
      return false;
   }

   @Override
   public void appendTo(Order order, StringBuffer buffer) {
   }
}
