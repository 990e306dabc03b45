/*
 * Declares the string scale attribute with id 6449 and tag SCALE_LEVEL_CUM_QTY. Its appendTo
 * override is empty, so it writes nothing into the buffer it is given.
 */
package norrivio.attribs.scale;

import feature.selector.SelectorFeature;

import norrivio.attribs.ArStringAttribute;

import jclient.Order;

import trader.common.tag.Tags;

public class ScaleLevelCumQty extends ArStringAttribute {
   public static final ScaleLevelCumQty instance = new ScaleLevelCumQty();
   

   public ScaleLevelCumQty() {
      super(6449, "SCALE", SelectorFeature.SCALE, -1, "usersguidebook_configuretws_configure_tws_htm", Tags.SCALE_LEVEL_CUM_QTY);
   }

   @Override
   public void appendTo(Order order, StringBuffer buffer) {
   }
}
