package trader.order.entry;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import pelbetec.selection.SelectionModel;

/**
 * Opens an order ticket on an instrument through the rows of a selection: the instrument is
 * selected in the selection's row selector, then the ticket is asked for; both steps run on the
 * Swing event thread, after the events already waiting there.
 */
class OrderSelector {

  void openTicket(SelectionModel selection, Instrument2 instrument) {
    SwingUtilities.invokeLater(new OrderSelectionTask(this, selection, instrument));
    SwingUtilities.invokeLater(new OrderTicketTask(this, selection));
  }
}
