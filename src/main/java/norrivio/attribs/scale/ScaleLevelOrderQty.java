/*
 * Declares the string scale attribute with id 6448 and tag SCALE_LEVEL_ORDER_QTY. Its appendTo
 * override is empty, so it adds nothing to the buffer passed in for an order.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.attribs.ArStringAttribute;

import jclient.Order;

import trader.common.tag.Tags;

public class ScaleLevelOrderQty extends ArStringAttribute {
   public static final ScaleLevelOrderQty instance = new ScaleLevelOrderQty();
   

   public ScaleLevelOrderQty() {
      super(6448, "SCALE", SelectorFeature.SCALE, -1, "usersguidebook_configuretws_configure_tws_htm", Tags.SCALE_LEVEL_ORDER_QTY);
   }

   @Override
   public void appendTo(Order order, StringBuffer buffer) {
   }
}
