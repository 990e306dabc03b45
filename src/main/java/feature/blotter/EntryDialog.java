package feature.blotter;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import elrelin.InstrumentLookupListener;
import elrelin.SecDefWindowDialog;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.Order;

import jutils.AdjustmentSettings;
import jutils.Alerts;
import jutils.OkCancelDialog;

import trader.common.tag.LabelTag;
import trader.common.tag.Tags;
import trader.order.OrderSource2;
import trader.order.entry.FormPanel;

/**
 * The dialog that creates a blotter ticket: the symbol, side, quantity and limit price of a manual
 * entry. OK looks the symbol up; the ticket is then made on the contract chosen, marked as a
 * manual blotter entry and staged with the order manager on the current page, not transmitted.
 */
class EntryDialog extends OkCancelDialog {

  private static final String BUY = "BUY";
  private static final String SELL = "SELL";
  /** The trading tool that the tickets of this dialog are marked with. */
  private static final String TRADING_TOOL = "Blotter";

  private final Window owner;
  private final JTextField symbolField = new JTextField(10);
  private final JComboBox sideCombo = new JComboBox(new String[] { BUY, SELL });
  private final JTextField quantityField = new JTextField(10);
  private final JTextField priceField = new JTextField(10);

  /**
   * @param contract the contract the symbol field starts with; null starts it empty
   */
  EntryDialog(Window owner, Instrument2 contract) {
    super(owner, true);
    this.owner = owner;
    setTitle(OrderEntryPanel.manualOrderEntryTitle);
    if (!Instrument2.isEmpty(contract)) {
      symbolField.setText(contract.getSymbol());
    }
    FormPanel form = new FormPanel();
    form.addRow(new LabelTag("Symbol"), symbolField);
    form.addRow(new LabelTag("Action"), sideCombo);
    form.addRow(new LabelTag("Quantity"), quantityField);
    form.addRow(new LabelTag("Price"), priceField);
    setContent(form);
    pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Every field must be given, the quantity as a whole number and the price as a number; the
   * symbol is then looked up.
   */
  @Override
  public boolean onOk() {
    final String symbol = symbolField.getText().trim();
    final int quantity;
    final double price;
    if (AdjustmentSettings.isEmpty(symbol) || AdjustmentSettings.isEmpty(quantityField.getText())
        || AdjustmentSettings.isEmpty(priceField.getText())) {
      Alerts.show(this, Tags.EMPTY_FIELD_ERROR);
      return false;
    }
    try {
      quantity = Integer.parseInt(quantityField.getText().trim());
      price = Double.parseDouble(priceField.getText().trim());
    } catch (NumberFormatException e) {
      Alerts.show(this, Tags.NUMBER_FORMAT_ERROR);
      return false;
    }
    final char side = SELL.equals(sideCombo.getSelectedItem()) ? '2' : '1';
    InstrumentLookupListener listener = new InstrumentLookupListener() {
      public void onInstrumentsFound(Instrument2[] instruments) {
        stage(createTicket(instruments[0], side, quantity, price));
      }

      public void onError(String message) {
        AdjustmentSettings.showMessage(message);
      }
    };
    MenuHost.open(symbol, new SecDefWindowDialog(owner, listener), owner);
    return true;
  }

  /**
   * A new ticket on the contract, marked as a manual blotter entry (see
   * OrderEntryPanel.configureAttributes).
   */
  static Order createTicket(Instrument2 contract, char side, int quantity, double price) {
    Order ticket = new Order(contract, OrderSource2.BLOTTER);
    ticket.setSide(side);
    ticket.setQuantity(quantity);
    ticket.setLimitPrice(price);
    OrderEntryPanel.configureAttributes(ticket.getAttributes(), TRADING_TOOL);
    return ticket;
  }

  /** The ticket is staged on the current page, where it is routed from (as the order management system's tickets). */
  private static void stage(Order ticket) {
    AppContext.getInstance().getOrderManager().submit(ticket, false);
    if (AppContext.getInstance().getCurrentPage() != null) {
      AppContext.getInstance().getCurrentPage().addOrder(ticket.getInstrument(), ticket);
    }
  }
}
