package trader.common.order;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

/**
 * Takes the answer of the contract lookup menu that an order tab shows: the contract picked
 * becomes the contract of the tab's hotkey handler. Instruments that the tab posts for the event
 * thread are taken up the same way.
 */
class ContractLookupHandler implements SecDefRequester
{
  final OrderTab tab;

  ContractLookupHandler(OrderTab tab)
  {

    this.tab = tab;
  }

  /** The window of the tab's table, null while the table is not in one. */
  @Override
  public Window getWindow()
  {

    return SwingUtilities.getWindowAncestor(OrderTab.getOrderTableOf(tab));
  }

  /**
   * Only the first definition is used; an empty list changes nothing.
   */
  @Override
  public void requestDefs(Locator locator, DefList definitions, OrderActionHandler handler)
  {

    if (definitions.size() == 0) {

      return;
    }

    // Resolves through the tab's context locator, as the quote panel's lookup does.
    Instrument2 instrument = OrderTab.getDataSourceOf(tab).getLocator()
        .getInstrument((Contract) definitions.get(0));

    update(this, instrument);
  }

  static void update(ContractLookupHandler task, Instrument2 instrument)
  {

    OrderTab.getHotkeysOf(task.tab).setContract(instrument);
  }
}
