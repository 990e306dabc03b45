/*
 * Declares the string scale attribute with id 6447 and tag SCALE_LEVEL_PRICE. Its appendTo
 * override is empty, so it writes nothing into the buffer it receives.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.attribs.ArStringAttribute;

import jclient.Order;

import trader.common.tag.Tags;

public class ScaleLevelPrice extends ArStringAttribute {
   public static final ScaleLevelPrice instance = new ScaleLevelPrice();
   

   public ScaleLevelPrice() {
      super(6447, "SCALE", SelectorFeature.SCALE, -1, "usersguidebook_specializedorderentry_scale_orders_htm", Tags.SCALE_LEVEL_PRICE);
   }

   @Override
   public void appendTo(Order order, StringBuffer buffer) {
   }
}
