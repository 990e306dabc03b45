/*
 * Order state whose modify, submit and cancel transitions all return the shared
 * OrderStateFactory.getFallback() state, ignoring the order and the bottom flag.
 */
package jclient;

import jfix.BaseOrder;

class FallbackFactory extends OrderStateFactory {
  FallbackFactory( String name)  {
    super(name);
  }

  @Override
  OrderStateFactory onModify( BaseOrder cmd, boolean bottom)   {
    return OrderStateFactory.getFallback();
  }

  @Override
  OrderStateFactory onSubmit( BaseOrder cmd, boolean bottom)   {
    return OrderStateFactory.getFallback();
  }

  @Override
  OrderStateFactory onCancel( BaseOrder cmd, boolean bottom)  {
    return OrderStateFactory.getFallback();
  }
}
