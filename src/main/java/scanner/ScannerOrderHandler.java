/*
 * Stands in for the base order handler on the scanner page. Every order-creation and order-wizard
 * entry point is overridden to refuse the action and log a notice instead of passing it on. Only
 * creating an order from a single EC also shows a localized message to the user, with the page's
 * parent component as its owner.
 */
package scanner;

import java.awt.Component;

import tordenex.OrderActionHandler;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.CreateOrderAction;
import pelbetec.selection.SelectionItem;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.order.OrderSource2;
import trader.tab.BaseTab;

/**
 * Disables order creation and the order wizard on the scanner page.
 */
class ScannerOrderHandler extends OrderActionHandler
{
  /**
   * Used only to find the parent component for the refusal message.
   */
  final ScannerTabPanel page;

  ScannerOrderHandler( ScannerTabPanel panel, AppContext context, OrderSource2 source,
                                                                                             BaseTab baseTab)
  {
    super( context, source, baseTab);
    page = panel;
  }

  /**
   * Refused silently for the user; only the log receives a notice.
   */
  @Override
  public void createOrder( CreateOrderAction action, SelectionItem[] ecs)
  {
    AdjustmentSettings.log( "Order creation is not allowed from the scanner page");
  }

  @Override
  public void createOrderFromEC( Instrument2 ec)
  {
    AdjustmentSettings.showMessage( page.getParentComponent(), Language.get( "NoScannerPageOrders"));
    AdjustmentSettings.log( "Order creation is not allowed from the scanner page");
  }

  @Override
  public void openOrderWizard( SelectionItem[] ecs, Component switchButton)
  {
    AdjustmentSettings.log( "The Order Wizard is not allowed on the scanner page");
  }

  @Override
  public void openOrderWizardForLegs( SelectionItem[] legs, Component switchButton)
  {
    AdjustmentSettings.log( "The Order Wizard is not allowed on the scanner page");
  }

  @Override
  public void onCloseOrderWizard( Component switchButton)
  {
    AdjustmentSettings.log( "The Order Wizard is not allowed on the scanner page");
  }
}
