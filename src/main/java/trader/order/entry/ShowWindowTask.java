/*
 * Carries the arguments of one show request to a later run, then passes them unchanged to
 * OrderWindowManager.showInternal.
 */
package trader.order.entry;

import java.awt.Dialog;

import jclient.Order;

import trader.common.composite.ComponentElement;

import trader.order.OrderSource;

/**
 * Runs the deferred display of an order window.
 */
class ShowWindowTask implements Runnable
{
  /**
   * All six values are fixed at construction and nulls pass through as they are. showNow uses the
   * main frame when fallbackParent is null.
   */
  final Order    quote;
  final ComponentElement       element;
  final String    scaleOption;
  final OrderSource orderSource;
  final Dialog fallbackParent;
  final OrderWindowManager   manager;

// ---------------------------------------------------------------
  ShowWindowTask(OrderWindowManager manager, Order quote, ComponentElement element, String scaleOption, OrderSource src, Dialog fallbackParent)
  {
    this.manager      = manager;
    this.quote        = quote;
    this.element      = element;
    this.scaleOption  = scaleOption;
    this.orderSource  = src;
    this.fallbackParent = fallbackParent;
  }

// ---------------------------------------------------------------
  public void run()
  {
    OrderWindowManager.showInternal(manager, quote, element, scaleOption, orderSource, fallbackParent);
  }
}
