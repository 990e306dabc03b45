/*
 * Handles attribute edits on orders by passing each value to AttributeSetter; refresh asks the
 * trade table's order rows to redraw that order, and init does nothing.
 */
package jcolumn;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AttributeHandler;
import norrivio.attribs.holder.AttributeSetter;

import jclient.Order;

  public class AttributeUpdater implements AttributeHandler
  {
    public void setAttributeValue(Order order, Attributes attributes, Attribute attribute, double value)
    {
      AttributeSetter.apply(order, attribute, value);
    }
    
    public void init() {}
    
    public void refresh(Order order)
    {
      Column.getTradeTable().getController().getOrderRows().refresh(order);
    }
  }
