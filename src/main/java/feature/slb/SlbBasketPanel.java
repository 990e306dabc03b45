package feature.slb;

import tordenex.BasketHotkeyHandler;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.order.OrderSource2;
import trader.tab.BaseTab;

class SlbBasketPanel extends BasketHotkeyHandler {
  
  SlbBasketPanel(SlbTab tab, AppContext client, OrderSource2 source, BaseTab baseTab) {
    super(client, source, baseTab);
    this.tab = tab;
  }

  final SlbTab tab;

  /**
   * The tab's portfolio page lists positions and takes no orders: the lending orders of its rows
   * go to the order service.
   */
  @Override
  protected jclient.OrderData getPage() {
    return null;
  }

  @Override
  public void a(SelectionItem[] selection, boolean isMarket) {
    SlbTab.settingsOf(tab).transmitStagedOrders(isMarket);
  }

}
